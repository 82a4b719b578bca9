/*
 * Base dialog that, on creation, prepares the window and content layout and then lets the subclass
 * bind its views.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

public abstract class BaseDialog extends Dialog
{

	public BaseDialog(Context parentContext, int layoutResId)
	{
		super(parentContext);
		context = parentContext;
		layoutId = layoutResId;
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must run before setupViews: the content view is set here, and subclasses find their
		// views in it.
		configureWindow();
		setupViews();
	}

	public void configureWindow()
	{
		requestWindowFeature(1);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setCanceledOnTouchOutside(true);
		setContentView(layoutId);
	}

	protected abstract void setupViews();

	Context context;
	int layoutId;
}
