/*
 * Two-button confirmation popup with an optional title. OkClickListener and CancelClickListener
 * pass RESULT_OK or RESULT_CANCEL to the ConfirmCallback set with setListener, then dismiss the
 * popup.
 */
package app.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import archer.client.utils.ClientUtils;

import gamebai.phom.tienlen.xito.R;

/**
 * Dialog asking the user to confirm or cancel.
 * 
 */
public final class ConfirmDialog extends BasePopup {

	/**
	 * Result codes handed to ConfirmCallback.onClick.
	 */
	public static int RESULT_OK = 0;
	public static int RESULT_CANCEL = 1;

	/**
	 * Package-private so the two click listeners can call it; they use it without a null check.
	 */
	ConfirmCallback listener;
	private Button okButton, cancelButton;
	private TextView titleView;
	private String title;

	public ConfirmDialog(Context context, String title) {
		super(context, R.layout.dlg_confirm);
		this.title = title;
		this.inflate2();
	}

	@Override
	protected final void setupViews() {
		okButton = root.findViewById(R.id.btnOK);
		cancelButton = root.findViewById(R.id.btnCancel);
		titleView = root.findViewById(R.id.dlg_input_title);
		float density = ClientUtils.getScreenDensity(context);
		// On screens with density 2 or more, the title takes the full width, wrapping its height.
		if (density >= 2) {
			titleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		// A null title keeps the layout's own text.
		if (title != null) titleView.setText(title);

		cancelButton.setOnClickListener(new CancelClickListener(this));

		okButton.setOnClickListener(new OkClickListener(this));
	}

	public final void setListener(ConfirmCallback listener) {
		this.listener = listener;
	}
}
