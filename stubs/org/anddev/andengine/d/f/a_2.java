/* Stand-in for the AndEngine game engine (not rebuilt): ChangeableText, under its obfuscated name. */
package org.anddev.andengine.d.f;

/** Text that can be changed; the engine draws at most maxChars characters but keeps all. */
public class a_2 extends b {
	public a_2(float x, float y, org.anddev.andengine.opengl.b.a_2 font, String text, int maxChars) {
		this(x, y, font, text, null, maxChars);
	}

	public a_2(float x, float y, org.anddev.andengine.opengl.b.a_2 font, String text,
			org.anddev.andengine.f.e align, int maxChars) {
		super(x, y, font, text, align);
	}

	public a_2(org.anddev.andengine.opengl.b.a_2 font, String text) {
		this(0f, 0f, font, text, null, text.length());
	}

	/** setText. */
	public void a(String text) {
		setTextAndSize(text);
	}
}
