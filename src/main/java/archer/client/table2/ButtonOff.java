/*
 * Touch sprite created at (0, -100) that calls setPanelsVisible(true) on press and false on
 * release. Cancel and move do nothing, and every touch is consumed.
 */
package archer.client.table2;

import android.view.MotionEvent;

final class ButtonOff extends org.anddev.andengine.d.e.b {
	final TableScene owner;
	
	ButtonOff(TableScene argOwner, org.anddev.andengine.opengl.c.e.c tex) {
		super(0, -100, tex);
		owner = argOwner;
	}

	@Override
	public boolean a(org.anddev.andengine.e.a.a_2 te, float localX, float localY) {
		switch (te.e()) {
		case MotionEvent.ACTION_DOWN:
			owner.setPanelsVisible(true);
			break;
		case MotionEvent.ACTION_UP:
			owner.setPanelsVisible(false);
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		}
		return true;
	}
}
