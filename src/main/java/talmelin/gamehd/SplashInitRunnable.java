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
     * Logs in with the saved credentials and the device id, then sets the packet handler.
     */
    @Override
    public final void run() {
        GameClient.getInstance().login(
            activity.credentials.getUsername(),
            activity.credentials.getPassword(),
            ClientUtils.getDeviceId(activity)
        );
        GameClient.getInstance().setHandler(
            new SessionPacketHandler(activity));
    }
}
