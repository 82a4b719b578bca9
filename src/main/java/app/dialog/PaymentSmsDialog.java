/*
 * SMS top-up dialog that shows a sample message built from the SMS body and number, and on confirm
 * opens a messaging activity with both filled in. If no activity handles the intent, confirm does
 * nothing more.
 */
package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import gamebai.phom.tienlen.xito.R;

public final class PaymentSmsDialog extends MessageDialog
{

	public PaymentSmsDialog(Context context, DialogType dialogType, String dialogMessage, String smsNumber, String smsBody)
	{
		super(context, R.layout.dlg_sms_payment, dialogType, dialogMessage);
		phoneNumber = smsNumber;
		message = smsBody;
	}

	protected final void setupViews()
	{
		super.setupViews();
		String sampleText = String.format(context.getString(R.string.payment_sms_sample), new Object[] {
			message, String.valueOf(phoneNumber)
		});
		contentView = findViewById(R.id.tv_sms_content);
		// Rendered as HTML, so markup in the payment_sms_sample string takes effect.
		contentView.setText(Html.fromHtml(sampleText));
		warningView = findViewById(R.id.tv_warning_limit);
		// Each of the six format arguments is a line break, placed where the string's placeholders
		// sit.
		String warningText = String.format(contentView.getContext().getString(R.string.max_sms_limit), new Object[] {
			"\n", "\n", "\n", "\n", "\n", "\n"
		});
		warningView.setText(warningText);
	}

	protected final void onConfirm()
	{
		com.google.analytics.tracking.android.p.a(context).a(com.google.analytics.tracking.android.au.b("Nap tien", "SMS").a());
		String smsNumber = phoneNumber;
		String smsBody = message;
		try
		{
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setType("vnd.android-dir/mms-sms");
			// The address and sms_body extras carry the number and text to the messaging app.
			intent.putExtra("address", smsNumber);
			intent.putExtra("sms_body", smsBody);
			getContext().startActivity(intent);
		}
		catch(ActivityNotFoundException ignored)
		{
			// No messaging app available; nothing to open.
		}
	}

	private TextView contentView;
	private String message;
	private String phoneNumber;
	private TextView warningView;
}
