/*
 * Touch sprite at the origin that calls owner.showResult(true) on press and false on release.
 * Cancel and move change nothing, and every touch returns true.
 */
package archer.client.table2;

import android.view.MotionEvent;

final class ButtonOn extends org.anddev.andengine.d.e.b {
	final TableScene owner;
	
	ButtonOn(TableScene argOwner, org.anddev.andengine.opengl.c.e.c tex) {
		super(0, 0, tex);
		owner = argOwner;
	}

	@Override
	public boolean a(org.anddev.andengine.e.a.a_2 te, float localX, float localY) {
		switch (te.e()) {
		case MotionEvent.ACTION_DOWN:
			owner.showResult(true);
			break;
		case MotionEvent.ACTION_UP:
			owner.showResult(false);
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		}
		return true;
	}
}
