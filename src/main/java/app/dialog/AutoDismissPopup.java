/*
 * Positions a popup next to an anchor point and starts a timer when the popup is shown. A subclass
 * sets contentWidth and contentHeight. computeAlignment then picks a side by comparing the anchor
 * with the screen centre. showAt turns that side into a top-left position and starts an
 * AutoDismissTimer built from this popup. dismiss also cancels any timer that was started.
 */
package app.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup hien thi gan mot diem neo tren man hinh
 */
public class AutoDismissPopup extends PopupWindow
{
	private CountDownTimer dismissTimer;
	protected Context context;
	protected int anchorX;
	protected int anchorY;

	private final int displayDuration = 4000;
	private final int hideDelay = 100;
	
	protected int contentWidth;
	protected int contentHeight;
	
	protected Alignment horizontalAlign;
	protected VerticalPosition verticalAlign;

	public AutoDismissPopup(Context _context, int x, int y)
	{
		super(_context);
		context = _context;
		anchorX = x;
		anchorY = y;
		setOutsideTouchable(true);
	}
	
	/**
	 * Empty hook that subclasses may override to build their content.
	 */
	protected void setupContent()
	{
		
	}
	
	/**
	 * Must run before showAt, because showAt switches on horizontalAlign and a switch on a null
	 * enum throws NullPointerException.
	 */
	protected final void computeAlignment()
	{
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		int screenWidth = wm.getDefaultDisplay().getWidth();
		int screenHeight = wm.getDefaultDisplay().getHeight();
		
		// On a 1080 px wide screen, anchorX 500 gives 1005 < 1080 (LEFT), 545 gives 1085 > 1080
		// (RIGHT), and 540 fits neither test (CENTER).
		int TOLERANCE = 5 ;	// tolerance +/- this number
		
		if(anchorX * 2 + TOLERANCE < screenWidth)
		{
			horizontalAlign = Alignment.LEFT;
		}
		else if(anchorX * 2 - TOLERANCE > screenWidth)
		{
			horizontalAlign = Alignment.RIGHT;
		}
		else
		{
			horizontalAlign = Alignment.CENTER;
		}
		
		if(anchorY * 2 < screenHeight)
		{
			verticalAlign = VerticalPosition.TOP;
		}
		else
		{
			verticalAlign = VerticalPosition.BOTTOM;
		}
	}
	
	protected void onResize()
	{

	}
	
	public final void showAt(ViewGroup root)
	{
		int px,py;
				
		// LEFT puts the popup's left edge at the anchor and RIGHT its right edge, both centred
		// vertically. Only the CENTER case reads verticalAlign: BOTTOM places the popup above the
		// anchor and TOP below it.
		switch(horizontalAlign)
		{
			case LEFT:				
				py = anchorY - contentHeight / 2;
				px = anchorX;
				break;
			case RIGHT:
				px = anchorX - contentWidth;
				py = anchorY - contentHeight / 2;
				break;
			default:
				if(verticalAlign == VerticalPosition.BOTTOM)
				{
					px = anchorX - contentWidth / 2;
					py = anchorY - contentHeight;
				}
				else
				{
					px = anchorX - contentWidth / 2;
					py = anchorY;
				}
				break;
		}
		
		showAtLocation(root, Gravity.NO_GRAVITY, px, py);
		
		dismissTimer = new AutoDismissTimer(this);
		dismissTimer.start();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Null when dismiss is called before showAt has created a timer.
		if(dismissTimer != null)
		{
			dismissTimer.cancel();	
		}
	}
}
