/*
 * Dialog for composing a mail. It prefills receiver, title and content when they are non-null. The
 * send button goes to SendClickListener, which reads the package-private input fields and
 * context5.
 */
package app.dialog;

import android.content.Context;
import android.widget.EditText;

import archer.client.utils.ClientUtils;
import gamebai.phom.tienlen.xito.R;

/**
 * Dialog nguoi dung gui mail moi
 */

public final class NewMailDialog extends ActionDialog
{
	EditText receiverInput;
	EditText titleInput;
	EditText contentInput;
	
	Context context5;
	
	private String initialReceiver;
	private String initialTitle;
	private String initialContent;
	
	public NewMailDialog(Context context, String receiver, String title, String content)
	{
		super(context, R.layout.dlg_newemail);		
		context5 = context;
		
		initialReceiver = receiver;
		initialTitle = title;
		initialContent = content;
	}

	@Override
	protected final void setupViews()
	{
		super.setupViews();
		
		receiverInput = findViewById(R.id.edit_mail_receiver);
		// Null initial values leave the field as the layout defines it.
		if(initialReceiver != null)
			receiverInput.setText(initialReceiver);
		
		titleInput = findViewById(R.id.edit_mail_title);
		if(initialTitle != null)
			titleInput.setText(initialTitle);
		
		contentInput = findViewById(R.id.edit_mailcontent);
		if(initialContent != null)
			contentInput.setText(initialContent);
		
		okButton.setText(R.string.mail_send);
		okButton.setOnClickListener(new SendClickListener(this));
	}
	
	@Override
	public final void configureWindow()
	{	
		super.configureWindow();			
		// On a 1920 by 1080 screen this gives 1728 by 810.
		int width = (int)(0.9 * ClientUtils.getScreenSize(context5)[0]);
		int height = (int)(0.75 * ClientUtils.getScreenSize(context5)[1]);
		getWindow().setLayout(width, height);
	}

	@Override
	protected final void onConfirm() {
		
	}
}
