/* Stand-in for the AndEngine game engine (not rebuilt): BitmapTexture, under its obfuscated name. */
package org.anddev.andengine.opengl.c.d.a;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.c.f_2;

/** A texture read whole from the stream that the subclass opens. */
public abstract class a_2 extends org.anddev.andengine.opengl.c.a_2 {
	/** The stream is first opened when the texture is loaded. */
	public a_2(e format, f_2 options) throws IOException {
	}

	/** onGetInputStream. */
	protected abstract InputStream a() throws IOException;

	@Override
	protected void loadToHardware() throws IOException {
		InputStream in = a();
		if (in == null) {
			throw new IOException("No stream for " + this);
		}
		in.close();
	}
}
