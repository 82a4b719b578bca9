/* Stand-in for the AndEngine game engine (not rebuilt): FPSLogger, under its obfuscated name. */
package org.anddev.andengine.d.g;

import android.util.Log;

/** Logs the engine's update rate every five seconds. */
public class c implements org.anddev.andengine.c.b.a_2 {
	private float seconds;
	private int frames;

	@Override
	public void a(float secondsElapsed) {
		seconds += secondsElapsed;
		frames++;
		if (seconds >= 5f) {
			Log.d("AndEngine", "FPS: " + (frames / seconds));
			seconds = 0f;
			frames = 0;
		}
	}
}
