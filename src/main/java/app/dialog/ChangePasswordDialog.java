/*
 * Password change dialog that validates the old, new and repeated passwords on confirm and sends
 * the old and new ones to the server. Each failed check opens a separate confirm dialog with one
 * message and stops there; only when all checks pass is a request built and sent through the
 * GameClient singleton.
 */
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

	public ChangePasswordDialog(Context context, DialogType dialogType, String message)
	{
		super(context, R.layout.dlg_update_password, dialogType, message);
	}

	protected final void setupViews()
	{
		super.setupViews();
		oldPassword = findViewById(R.id.edit_oldpassword);
		newPassword = findViewById(R.id.edit_new_password);
		confirmPassword = findViewById(R.id.edit_new_password_again);
		// The 6 and 20 filled in here are the same bounds onConfirm checks, so both must change
		// together.
		String description = String.format(context.getResources().getString(R.string.update_password_description), new Object[] {
			Byte.valueOf((byte)6), Byte.valueOf((byte)20)
		});
		((TextView)findViewById(R.id.edit_passwordTitle)).setText(description);
	}

	/**
	 * Checks run in order: empty old password, empty new password, new length outside 6 to 20,
	 * then mismatch with the repeat. For example, a five-character new password fails the length
	 * check even if both copies match.
	 */
	protected final void onConfirm()
	{
		String oldPasswordText = oldPassword.getText().toString();
		if(Validator.isEmpty(oldPasswordText))
		{
			String errorMessage = ClientUtils.getResourceString(context, R.string.must_enter_old_password);
			ClientUtils.showConfirmDialog(context, errorMessage);
		} else
		{
			String newPasswordText = newPassword.getText().toString();
			String confirmPasswordText = confirmPassword.getText().toString();
			if(Validator.isEmpty(newPasswordText))
			{
				String errorMessage = ClientUtils.getResourceString(context, R.string.must_enter_new_password);
				ClientUtils.showConfirmDialog(context, errorMessage);
			} else
			if(!(!Validator.isEmpty(newPasswordText) && newPasswordText.length() <= 20 && newPasswordText.length() >= 6))
			{
				String errorMessage = String.format(context.getResources().getString(R.string.new_passwordLengthInvalid), new Object[] {
					Byte.valueOf((byte)6), Byte.valueOf((byte)20)
				});
				ClientUtils.showConfirmDialog(context, errorMessage);
			} else
			if(!newPasswordText.equals(confirmPasswordText))
			{
				String errorMessage = ClientUtils.getResourceString(context, R.string.new_password_not_match);
				ClientUtils.showConfirmDialog(context, errorMessage);
			} else
			{
				GameRequest request = new GameRequestImpl();
				// The old password is written before the new one; that order is part of the
				// message sent with code -74.
				request.write(oldPasswordText);
				request.write(newPasswordText);
				GameMessage message = MessageSender.build(request, -74);
				GameClient.getInstance().send(message);
			}
		}
	}

	private EditText confirmPassword;
	private EditText newPassword;
	private EditText oldPassword;
}
