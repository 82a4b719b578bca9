package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import gamebai.phom.tienlen.xito.R;

public final class PaymentSmsDialog extends MessageDialog
{

	public PaymentSmsDialog(Context context1, DialogType dialogtype, String s, String s1, String s2)
	{
		super(context1, R.layout.dlg_sms_payment, dialogtype, s);
		phoneNumber = s1;
		message = s2;
	}

	protected final void setupViews()
	{
		super.setupViews();
		// The sample text takes the message first and the number second. The result is rendered as
		// HTML.
		String s = String.format(context.getString(R.string.payment_sms_sample), new Object[] {
			message, String.valueOf(phoneNumber)
		});
		contentView = (TextView)findViewById(R.id.tv_sms_content);
		contentView.setText(Html.fromHtml(s));
		warningView = (TextView)findViewById(R.id.tv_warning_limit);
		// The limit text is formatted with six arguments, each a line break.
		String s1 = String.format(contentView.getContext().getString(R.string.max_sms_limit), new Object[] {
			"\n", "\n", "\n", "\n", "\n", "\n"
		});
		warningView.setText(s1);
	}

	protected final void onConfirm()
	{
		com.google.analytics.tracking.android.p.a(context).a(com.google.analytics.tracking.android.au.b("Nap tien", "SMS").a());
		String s = phoneNumber;
		String s1 = message;
		try
		{
			// Opens a messaging app prefilled with the number and body. Confirming does not send
			// the SMS itself.
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setType("vnd.android-dir/mms-sms");
			intent.putExtra("address", s);
			intent.putExtra("sms_body", s1);
			getContext().startActivity(intent);
		}
		catch(ActivityNotFoundException activitynotfoundexception)
		{
			// No messaging app available; nothing to open.
		}
	}

	private TextView contentView;
	private String message;
	private String phoneNumber;
	private TextView warningView;
}
