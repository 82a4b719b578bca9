/* Stand-in for the AndEngine game engine (not rebuilt): Text, under its obfuscated name. */
package org.anddev.andengine.d.f;

/** Text in a font; its size is the extent of its lines in that font. */
public class b extends org.anddev.andengine.d.d.a {
	private final org.anddev.andengine.opengl.b.a_2 font;

	public b(float x, float y, org.anddev.andengine.opengl.b.a_2 font, String text,
			org.anddev.andengine.f.e align) {
		super(x, y, 0f, 0f);
		this.font = font;
		setTextAndSize(text);
	}

	public b(org.anddev.andengine.opengl.b.a_2 font, String text) {
		this(0f, 0f, font, text, null);
	}

	final void setTextAndSize(String text) {
		String[] lines = text.split("\n", -1);
		float width = 0f;
		for (String line : lines) {
			width = Math.max(width, font.getStringWidth(line));
		}
		f(width, lines.length * font.getLineHeight());
	}
}
