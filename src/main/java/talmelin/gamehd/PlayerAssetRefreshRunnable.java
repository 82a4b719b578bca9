/*
 * Tells the asset tab's PlayerAssetFragment that the avatar changed, finding it by the asset tab
 * spec's tag; that fragment must already have been created.
 */
package talmelin.gamehd;

final class PlayerAssetRefreshRunnable 
    implements Runnable 
{
    final ProfileActivity activity;
    
    PlayerAssetRefreshRunnable(final ProfileActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        PlayerAssetFragment f =  (PlayerAssetFragment) 
            activity.tabManager.tabs.get(activity.assetTabSpec.getTag()
            ).fragment;
        f.onAvatarChanged();
    }
}
