/*
 * Holds one set of received profile values in final fields until run, on being posted, passes them
 * to the fragment's showProfile.
 */
package talmelin.gamehd;

final class ProfileInfoUpdateRunnable 
    implements Runnable
{
    private final int portrait;

    private final byte rank;

    private final String vip;

    private final byte level;

    private final String avatar;

    private final long money;

    private final String guild;

    private final String guildurl;

    private final ProfileInfoFragment fragment;
    
    final ProfileActivity activity;

    ProfileInfoUpdateRunnable(
            ProfileActivity actvt, 
            ProfileInfoFragment f,
            int p,
            byte r, 
            String v, 
            byte l,
            String a, 
            long m, 
            String g, 
            String gu) 
    {
        activity = actvt;
        fragment = f;
        
        portrait = p;
        rank = r;
        vip = v;
        level = l;
        avatar = a;
        money = m;
        guild = g;
        guildurl = gu;
    }

    @Override
    public final void run() {
        // The player name is not captured here; it is read from the activity when the task runs.
        // The values after it are the ones given to the constructor.
        fragment.showProfile(
            activity.getPlayerName(),
            portrait, 
            rank, 
            vip, 
            level, 
            avatar, 
            money, 
            guild);
    }
}
