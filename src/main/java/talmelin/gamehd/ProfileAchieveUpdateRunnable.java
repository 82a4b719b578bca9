/*
 * Shows received achievements in the profile's ProfileAchieveFragment, which it finds by the
 * achievement tab spec's tag.
 */
package talmelin.gamehd;

import java.util.List;

final class ProfileAchieveUpdateRunnable 
    implements Runnable 
{
    private final List items;

    final ProfileActivity activity;

    ProfileAchieveUpdateRunnable(
            ProfileActivity actvt, 
            List i) 
    {
        activity = actvt;
        items = i;
    }

    @Override
    public final void run() {
        ProfileAchieveFragment f = 
            (ProfileAchieveFragment) activity.tabManager.tabs.get(
                activity.achieveTabSpec.getTag()
            ).fragment;
        // A null list leaves the fragment unchanged, but the lookup and the cast run before this
        // check, so the tab and its fragment must exist.
        if (items != null) {
            f.showAchievements(items);
        }
    }
}
