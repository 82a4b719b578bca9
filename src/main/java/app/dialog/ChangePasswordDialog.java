package app.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import archer.client.utils.ClientUtils;
import archer.common.validation.Validator;

import gamebai.phom.tienlen.xito.R;

import org.network.core.client.GameClient;
import org.network.core.data.GameRequest;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;

public final class ChangePasswordDialog extends MessageDialog
{

	public ChangePasswordDialog(Context context1, DialogType dialogtype, String s)
	{
		super(context1, R.layout.dlg_update_password, dialogtype, s);
	}

	protected final void setupViews()
	{
		super.setupViews();
		oldPassword = (EditText)findViewById(R.id.edit_oldpassword);
		newPassword = (EditText)findViewById(R.id.edit_new_password);
		confirmPassword = (EditText)findViewById(R.id.edit_new_password_again);
		// The limits 6 and 20 shown here must match the length check in onConfirm.
		String s = String.format(context.getResources().getString(R.string.update_password_description), new Object[] {
			Byte.valueOf((byte)6), Byte.valueOf((byte)20)
		});
		((TextView)findViewById(R.id.edit_passwordTitle)).setText(s);
	}

	/**
	 * Checks run in order and only the first failure is shown: old empty, new empty, new length,
	 * mismatch. The dialog still closes, because the confirm listener always dismisses.
	 */
	protected final void onConfirm()
	{
		String s = oldPassword.getText().toString();
		if(Validator.isEmpty(s))
		{
			String s4 = ClientUtils.getResourceString(context, R.string.must_enter_old_password);
			ClientUtils.showConfirmDialog(context, s4);
		} else
		{
			String s1 = newPassword.getText().toString();
			String s2 = confirmPassword.getText().toString();
			if(Validator.isEmpty(s1))
			{
				String s3 = ClientUtils.getResourceString(context, R.string.must_enter_new_password);
				ClientUtils.showConfirmDialog(context, s3);
			} else
			if(!(!Validator.isEmpty(s1) && s1.length() <= 20 && s1.length() >= 6))
			{
				String s8 = String.format(context.getResources().getString(R.string.new_passwordLengthInvalid), new Object[] {
					Byte.valueOf((byte)6), Byte.valueOf((byte)20)
				});
				ClientUtils.showConfirmDialog(context, s8);
			} else
			if(!s1.equals(s2))
			{
				String s7 = ClientUtils.getResourceString(context, R.string.new_password_not_match);
				ClientUtils.showConfirmDialog(context, s7);
			} else
			{
				// Sends the old password first, then the new one, under message id -74.
				GameRequest gamerequest = new GameRequestImpl();
				gamerequest.write(s);
				gamerequest.write(s1);
				GameMessage gamemessage = MessageSender.build(gamerequest, -74);
				GameClient.getInstance().send(gamemessage);
			}
		}
	}

	private EditText confirmPassword;
	private EditText newPassword;
	private EditText oldPassword;
}
