/*
 * PopupWindow base that inflates a layout, lets the subclass bind views in root, and records the
 * measured size used to center it on screen. inflate2 must run before showAtCenter, because both
 * measured sizes start at zero.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import archer.client.utils.ClientUtils;

public abstract class BasePopup extends PopupWindow
{

	public BasePopup(Context parentContext, int layoutResId)
	{
		super(parentContext);
		measuredWidth = 0;
		context = parentContext;
		layoutId = layoutResId;
		setOutsideTouchable(true);
	}

	protected final void inflate2()
	{
		root = (ViewGroup)((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, null);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setupViews();
		setContentView(root);
		root.measure(-2, -2);
		measuredHeight = root.getMeasuredHeight();
		// Only the first inflate2 call sets the width; later calls keep it.
		if(measuredWidth == 0)
			measuredWidth = root.getMeasuredWidth();
	}

	protected abstract void setupViews();

	public final void showAtCenter(ViewGroup parent)
	{
		// The first screen-size element gives x and the second gives y; a 1080 x 1920 screen and a
		// 400 x 300 popup give x = 340 and y = 810.
		showAtLocation(parent, Gravity.NO_GRAVITY, ClientUtils.getScreenSize(context)[0] / 2 - measuredWidth / 2, ClientUtils.getScreenSize(context)[1] / 2 - measuredHeight / 2);
	}

	public Context context;
	private int layoutId;
	private int measuredHeight;
	private int measuredWidth;
	ViewGroup root;
}
