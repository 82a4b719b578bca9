/*
 * Fills the avatar grid of SelectAvatarActivity with the given items and, on the first showing
 * after a registration, warns when no bonus was granted.
 */
package talmelin.gamehd;

import app.ui.adapter.PossessionAdapter;
import gamebai.phom.tienlen.xito.R;
import org.network.core.client.GameClient;

import java.util.List;

final class AvatarListRunnable 
    implements Runnable 
{
    final SelectAvatarActivity activity;
    
    private final List items;
    
    AvatarListRunnable(
            SelectAvatarActivity actvt, 
            List items) 
    {
        this.activity = actvt;
        this.items = items;
    }

    @Override
    public final void run() {
        activity.avatarGrid.setAdapter(
            new PossessionAdapter(activity, items));
        // The just-registered flag is cleared after the check, so the warning can appear at most
        // once per registration even if the list is shown again. It shows only when the bonus is
        // exactly 0.
        if (GameClient.getInstance().isJustRegistered()) {
            if (GameClient.getInstance().getUser().getBonus() == 0) {
                activity.showError(
                    activity.getResources().getString(
                        R.string.register_second_time_on_same_device)
                );
            }
            GameClient.getInstance().setJustRegistered(false);
        }
    }
}
