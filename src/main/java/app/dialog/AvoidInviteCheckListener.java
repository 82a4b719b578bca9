/*
 * Forwards each change of the avoid-invite checkbox in a ConfirmDialog2 to that dialog's
 * inviteListener.
 */
package app.dialog;

import android.widget.CompoundButton;

final class AvoidInviteCheckListener implements CompoundButton.OnCheckedChangeListener
{
	private final ConfirmDialog2 owner;

	AvoidInviteCheckListener(ConfirmDialog2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		 // setInviteListener must have been called before the box is toggled, since a null
		 // listener throws here.
		 owner.inviteListener.onAvoidInviteChanged(isChecked);
	 }
 }
