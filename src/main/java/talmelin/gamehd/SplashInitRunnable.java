package talmelin.gamehd;

import app.net.handler.SessionPacketHandler;
import archer.client.utils.ClientUtils;
import org.network.core.client.GameClient;

final class SplashInitRunnable 
    implements Runnable 
{    
    final SplashActivity activity;
    
    SplashInitRunnable(SplashActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Sets the packet handler, then logs in with the saved credentials and the device id (the
     * answer may come before login returns).
     */
    @Override
    public final void run() {
        GameClient.getInstance().setHandler(
            new SessionPacketHandler(activity));
        GameClient.getInstance().login(
            activity.credentials.getUsername(),
            activity.credentials.getPassword(),
            ClientUtils.getDeviceId(activity)
        );
    }
}
