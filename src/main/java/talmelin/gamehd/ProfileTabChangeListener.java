/*
 * Keeps one ProfileTabHolder per tab tag. On each change it detaches the previous tab's fragment
 * and attaches or creates the new one in a single transaction, then posts a server request for the
 * info or the achievement tab. addTab must run for each tab before that tab is selected, and
 * attachTabListener wires the callbacks. The tabs map and currentTab carry state between changes,
 * and the request runnables read currentTag back from this object.
 */
package talmelin.gamehd;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.TabHost;

import java.util.HashMap;

/** 
 * Switches the fragments of the profile activity's tabs and
 * requests the data of the selected tab.
 */
public final class ProfileTabChangeListener 
    implements TabHost.OnTabChangeListener 
{
    private final TabHost tabHost;
    
    private final ProfileActivity activity;
    
    private final int containerId;
    
    /**
     * Set from the constructor and read by the request runnables; onTabChanged does not change it.
     */
    String currentTag;
    
    /**
     * Null until the first change. Because holders are compared by reference, selecting the same
     * tab again does nothing.
     */
    ProfileTabHolder currentTab;
    
    final HashMap<String, ProfileTabHolder> tabs = new HashMap<>();

    public ProfileTabChangeListener(
            final ProfileActivity activity, 
            final TabHost tabHost, 
            String current) 
    {
        this.currentTag = current;
        this.activity = activity;
        this.tabHost = tabHost;
        this.containerId = android.R.attr.theme;
    }
    
    public final void attachTabListener() {
        tabHost.setOnTabChangedListener(this);
    }

    public final void addTab(TabHost.TabSpec tabSpec, Class<?> clss) {
        tabSpec.setContent(new TabContentFactory(activity));
        String tag = tabSpec.getTag();
        final ProfileTabHolder tab = 
            new ProfileTabHolder(tag, clss);
        // A fragment with this tag can already be in the fragment manager, for example after the
        // activity is recreated. It is reused and detached so that only the selected tab's
        // fragment stays attached.
        tab.fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (tab.fragment != null && !tab.fragment.isDetached()) {
            final FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.detach(tab.fragment);
            // commitAllowingStateLoss lets the commit run even after the activity's state is
            // saved, at the cost that the change may be lost on restore.
            ft.commitAllowingStateLoss();
        }
        // The holder is stored before tabHost.addTab because adding the first tab can fire
        // onTabChanged at once, and that call must find the holder.
        tabs.put(tag, tab);
        tabHost.addTab(tabSpec);
    }
    
    @Override
    public final void onTabChanged(String tabId) {
        ProfileTabHolder newTab = tabs.get(tabId);
        // An unknown tabId yields a null holder. That still detaches the old fragment, leaves
        // nothing attached and sets currentTab to null.
        if (currentTab != newTab) {
            FragmentTransaction ft = 
                activity.getSupportFragmentManager().beginTransaction();
            if (currentTab != null && currentTab.fragment != null) {
                ft.detach(currentTab.fragment);
            }
            if (newTab != null) {
                // The fragment is created on first selection from the holder's class and args and
                // added under its tag, so a later addTab lookup can find it. After that it is only
                // reattached.
                if (newTab.fragment == null) {
                    newTab.fragment = 
                        Fragment.instantiate(activity, 
                            newTab.clazz.getName(), newTab.args);
                    ft.add(containerId, newTab.fragment, newTab.tag);
                } else {
                    ft.attach(newTab.fragment);
                }
            }

            currentTab = newTab;
            ft.commitAllowingStateLoss();
            // Runs the committed transaction at once instead of on a later main-thread pass, so
            // the fragment change is done before the request is posted.
            activity.getSupportFragmentManager().executePendingTransactions();
            
            // Request the data of the selected tab
            if (tabId.equals("profileinfo")) {
                // Only the profileinfo and profileachieve tags trigger a request; any other tag
                // sends nothing here.
                activity.postTask(new ProfileInfoRequestRunnable(this));
            } else if (tabId.equals("profileachieve")) {
                activity.postTask(new ProfileAchieveRequestRunnable(this));
            }
        }
    }
}
