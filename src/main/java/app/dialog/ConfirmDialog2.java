/*
 * Confirmation message dialog that also shows an avoid-invite checkbox and reports its state
 * through an AvoidInviteListener. The checkbox is wired up in setupViews, and toggles reach
 * inviteListener through AvoidInviteCheckListener.
 */
package app.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;

import gamebai.phom.tienlen.xito.R;

public final class ConfirmDialog2 extends MessageDialog {
    private boolean showAvoidInvite = false;
    /**
     * Package-private so that AvoidInviteCheckListener can reach it.
     */
    AvoidInviteListener inviteListener;

    public ConfirmDialog2(final Context context, final DialogType type, final String message)
    {
        super(context, R.layout.dlg_confirm, type, message);
        // Every instance built by this constructor turns the flag on, so setupViews reveals and
        // wires the checkbox.
        showAvoidInvite = true;
    }

    @Override
    protected final void setupViews() {
        super.setupViews();

        if (showAvoidInvite) {
            final CheckBox cbAvoidInvite = findViewById(R.id.cb_avoid_invite);
            cbAvoidInvite.setVisibility(ViewGroup.VISIBLE);
            cbAvoidInvite.setOnCheckedChangeListener(new AvoidInviteCheckListener(this));
         }
    }

	public final void setInviteListener(AvoidInviteListener _inviteListener)
	{
		inviteListener = _inviteListener;
	}

    @Override
    protected final void onConfirm() {
    }
}
