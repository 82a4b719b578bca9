/*
 * Action dialog that writes a message string into the dlg_input_title view. One constructor takes
 * a layout resource. The other passes a title and avoidLaunch to the base dialog instead.
 * Subclasses that override setupViews call this version first so the message is filled in.
 */
package app.dialog;

import android.content.Context;
import android.widget.TextView;

import gamebai.phom.tienlen.xito.R;

/**
 * Thong diep thong do dang popup
 */

public class MessageDialog extends ActionDialog {
	private TextView titleView;
	private String message;
	
	public MessageDialog(Context context, int resource, DialogType type, String message)
	{
		super(context, resource, type);
		this.message = message;
	}

	public MessageDialog(Context context, DialogType type, String title, String avoidLaunch, String message)
	{
		super(context, type, title, avoidLaunch);		
		this.message = message;
	}
	
	@Override
	protected void setupViews()
	{
		super.setupViews();
		
		titleView = findViewById(R.id.dlg_input_title);
		titleView.setText(message);

	}

	@Override
	protected void onConfirm() {
	}
}
