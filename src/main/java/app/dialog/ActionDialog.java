/*
 * Base for dialogs with an OK button and, for the Confirm type, a Cancel button. setupViews finds
 * both buttons in the content layout and wires them to ConfirmClickListener and
 * CancelClickListener2, which report to resultListener and then dismiss. Subclasses override
 * setupViews and call super first, since okButton and cancelButton are only assigned there.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import gamebai.phom.tienlen.xito.R;

public abstract class ActionDialog extends BaseDialog
{

	public ActionDialog(Context context, int layoutResId)
	{
		super(context, layoutResId);
		type = DialogType.Confirm;
	}

	public ActionDialog(Context context, int layoutResId, DialogType dialogType)
	{
		super(context, layoutResId);
		type = DialogType.Confirm;
		type = dialogType;
	}

	/**
	 * Uses the dlg_confirm layout; a null okText or cancelText keeps the layout's own button text.
	 */
	public ActionDialog(Context context, DialogType dialogType, String okText, String cancelText)
	{
		super(context, R.layout.dlg_confirm);
		type = DialogType.Confirm;
		type = dialogType;
		title = okText;
		cancelLabel = cancelText;
	}

	protected void setupViews()
	{
		okButton = findViewById(R.id.btnOK);
		if(title != null)
			okButton.setText(title);
		okButton.setOnClickListener(new ConfirmClickListener(this));
		cancelButton = findViewById(R.id.btnCancel);
		if(type == DialogType.Confirm)
		{
			if(cancelLabel != null)
				cancelButton.setText(cancelLabel);
			cancelButton.setOnClickListener(new CancelClickListener2(this));
		} else
		{
			// Information dialogs offer only OK.
			cancelButton.setVisibility(View.GONE);
		}
	}

	protected abstract void onConfirm();

	/**
	 * May stay null; both click listeners check it before reporting.
	 */
	public final void setResultListener(ResultListener listener)
	{
		resultListener = listener;
	}

	public static int RESULT_CANCEL = 1;
	public static int RESULT_CONFIRM = 0;
	protected Button cancelButton;
	private String cancelLabel;
	protected Button okButton;
	ResultListener resultListener;
	private String title;
	private DialogType type;

}
