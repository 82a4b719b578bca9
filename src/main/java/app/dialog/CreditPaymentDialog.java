/*
 * Collects a prepaid card's serial and code for a chosen mobile carrier, showing the carrier's
 * name and a ratio line built from fixed values. Confirming posts a SubmitCreditTask to the
 * hosting activity. That task reads the inputs and the carrier from this dialog's package-private
 * fields.
 */
package app.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import archer.common.types.MobileCarrier;

import talmelin.gamehd.SupportedNetworkHandlerActivity;

import gamebai.phom.tienlen.xito.R;

public final class CreditPaymentDialog extends MessageDialog {

	private TextView telcoView;
	private TextView ratioView;
	/**
	 * Read by SubmitCreditTask when it runs, so the text sent is whatever the field holds at that
	 * moment.
	 */
	EditText serialInput;
	EditText codeInput;
	MobileCarrier telco;

	public CreditPaymentDialog(Context context, DialogType dlgType, String name, MobileCarrier telco) {
		super(context, R.layout.dlg_credit_payment, dlgType, name);
		this.telco = telco;
	}

	@Override
	protected final void setupViews() {
		super.setupViews();
		serialInput = findViewById(R.id.edit_serial_credit);
		codeInput = findViewById(R.id.edit_code_credit);
		telcoView = findViewById(R.id.tv_telco);
		ratioView = findViewById(R.id.tv_ratio_money);
		// get selected telco
		String telcoName = "";
		switch (telco) {
		// default sits before VTE and falls into it, so any carrier other than VMS or VNP gets the
		// VTE name here and the VTE ratios below.
		default: // pass through
		case VTE:
			telcoName = "Viettel";
			break;
		case VMS:
			telcoName = "Mobiphone";
			break;
		case VNP:
			telcoName = "Vinaphone";
			break;
		}
		telcoView.setText(telcoName);

		// thecao_ratio is filled with four values: one set for VTE and default, another shared by
		// VMS and VNP.
		String textFormat = ratioView.getContext().getString(R.string.thecao_ratio);
		String ratio = "";
		switch (telco) {
		default: // pass through
		case VTE:
			ratio = String.format(textFormat, "2.5", "3", "4", "5");
			break;
		case VMS: // pass through
		case VNP:
			ratio = String.format(textFormat, "3", "3.5", "4.5", "5.5");
			break;
		}
		ratioView.setText(ratio);
	}

	@Override
	protected final void onConfirm() {
		// Send Card Information
		((SupportedNetworkHandlerActivity) context).postTask(new SubmitCreditTask(this));
	}
}
