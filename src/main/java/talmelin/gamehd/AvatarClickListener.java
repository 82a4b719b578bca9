/*
 * Handles taps on an avatar by opening SelectAvatarActivity. It opens it every time when built
 * without a fragment, and otherwise only when the profile fragment reports that it shows the
 * user's own profile.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.view.View;

final class AvatarClickListener 
    implements android.view.View.OnClickListener 
{
    final ProfileInfoFragment fragment;
    
    AvatarClickListener(final ProfileInfoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * For the own avatar in a leaderboard header, which always opens avatar selection.
     */
    AvatarClickListener(final LeaderBoardItemActivity activity) {
        this.fragment = null;
    }
    
    @Override
    public final void onClick(View v) {
        // A null fragment marks the leaderboard-header case. There is no profile to check, so the
        // view's own context starts the activity.
        if (fragment == null) {
            v.getContext().startActivity(new Intent(v.getContext(), SelectAvatarActivity.class));
        } else if (fragment.isOwnProfile()) {
            Intent intent = new Intent(v.getContext(), SelectAvatarActivity.class);
            fragment.startActivity(intent);
        }
    }
}
