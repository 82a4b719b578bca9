/*
 * Clickable sprite carrying a text label child. setText passes the larger of label width plus
 * padding and minWidth to d, then places the label from h()/i() and offsetX/offsetY. A touch
 * changes the label colour only after ClickableSprite accepts it: highlight on press, back to
 * red/green/blue on release.
 */
package app.game.table;

import android.view.MotionEvent;

@SuppressWarnings("serial")
public final class TextButton extends ClickableSprite {
	
	public int padding = 60, offsetX = 0, offsetY = 4, minWidth = 0;
	public float red = 1.0f, green = 1.0f, blue = 1.0f;
	protected org.anddev.andengine.d.f.a_2 label;
	
	public TextButton(float x, org.anddev.andengine.opengl.c.e.c region, org.anddev.andengine.opengl.b.a_2 font) {
		super(0, x, region);
		label = new org.anddev.andengine.d.f.a_2(0, 0, font, "", 20);
		label.a(red, green, blue);
		b(label);
	}
	
	/** The button is never narrower than this, whatever its text. */
	public final void setMinWidth(int minWidth) {
		this.minWidth = minWidth;
	}
	
	public final void setText(String text) {
		label.a(text);
		// A label h() of 80 with padding 60 gives 140, raised to 170 when minWidth is 170; a label
		// h() of 130 gives 190.
		d(Math.max(label.h()+padding, minWidth));
		label.a_(h()/2-(label.h()/2)+offsetX, i()/2-(label.i()/2)+offsetY);
		label.a(red, green, blue);
	}
	
	@Override
	public final boolean a(org.anddev.andengine.e.a.a_2 event, float x, float y) {
		if (!super.a(event, x, y)) return false;
		switch (event.e()) {
			case MotionEvent.ACTION_DOWN:
				// highlight the label while pressed
				label.a(0.49803922f, 0.7607843f, 0.34901962f);
				break;
			case MotionEvent.ACTION_UP:
				label.a(red, green, blue);
				break;
		}
		return true;
	}
	
}
