/*
 * Hands a received item list to the asset tab's PlayerAssetFragment, found in the profile
 * activity's tab map by the asset tab spec's tag.
 */
package talmelin.gamehd;

import java.util.List;

final class PlayerAssetListRunnable 
    implements Runnable 
{
    private final List items;
    
    final ProfileActivity activity;
    
    PlayerAssetListRunnable(
            ProfileActivity actvt, 
            List i) 
    {
        activity = actvt;
        items = i;
    }

    @Override
    public final void run() {
        // The tab must be registered and its fragment already created as a PlayerAssetFragment, or
        // the lookup or the cast fails.
        PlayerAssetFragment f =  (PlayerAssetFragment) 
            activity.tabManager.tabs.get(
                activity.assetTabSpec.getTag()
            ).fragment;
        f.setItems(items);
    }
}
