/*
 * Shows one mail with its sender or recipient, its title and scrollable content. isReceived
 * decides which label, name source and ok-button text are used. The ok and cancel buttons get
 * ReplyClickListener and DeleteClickListener, which report actions through the package-private
 * listener field and close the dialog.
 */
package app.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import archer.client.utils.ClientUtils;
import archer.common.StringListEntry;
import gamebai.phom.tienlen.xito.R;

/**
 * Dialog khi nguoi dung xem chi tiet mail
 */

public final class MailDetailDialog extends ActionDialog
{
	private StringListEntry mail;
	private String mailContent;
	/**
	 * Package-private so ReplyClickListener can choose action 1 or 0 from it.
	 */
	boolean isReceived;
	private Context context4;
	
	MailActionListener listener;
		
	public MailDetailDialog(Context context, DialogType type, StringListEntry _mail, boolean _isReceived, String content)
	{
		super(context, R.layout.dlg_mail_detail_content, type);
		
		mail = _mail;
		isReceived = _isReceived;
		mailContent = content;
		context4 = context;
	}

	@Override
	protected final void setupViews()
	{
		super.setupViews();
		
		TextView tvPeople = findViewById(R.id.tv_people);
		tvPeople.setText( isReceived ? ClientUtils.getResourceString(context4, R.string.mail_from) :
			ClientUtils.getResourceString( context4, R.string.mail_to) );

		TextView tvPeopleName = findViewById(R.id.tv_peoplename);
		// Received mail shows the entry's title as the person. Sent mail joins the entry's values
		// instead.
		if(isReceived)
		{
			tvPeopleName.setText(mail.getTitle());
		}
		else
		{
			tvPeopleName.setText(mail.joinValues());
		}

		
		String titleText = mail.getName();
		TextView tvTitle = findViewById(R.id.tv_mail_title);
		tvTitle.setText(titleText);
		
		TextView tvMailContent = findViewById(R.id.tv_mailcontent);
		tvMailContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		tvMailContent.setText(mailContent);
		
		// The ok button reads answer for received mail and forward for sent mail.
		okButton.setText(isReceived ? R.string.mail_answer : R.string.mail_forward);
		okButton.setOnClickListener(new ReplyClickListener(this));
		
		cancelButton.setText(R.string.mail_delete);
		cancelButton.setOnClickListener(new DeleteClickListener(this));
	}	
	
	public final void setMailActionListener(MailActionListener _listener)
	{
		listener = _listener;
	}
	
	@Override
	public final void configureWindow() 
	{	
		super.configureWindow();	
		// On a 1920 by 1080 screen this gives 1728 by 756.
		int width = (int)(0.9 * ClientUtils.getScreenSize(context4)[0]);
		int height = (int)(0.7 * ClientUtils.getScreenSize(context4)[1]);
		getWindow().setLayout(width, height);
	}

	@Override
	protected final void onConfirm() 
	{
	
	}
}
