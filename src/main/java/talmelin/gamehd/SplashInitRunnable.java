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
     * init runs before the packet handler is set. Host and port come from the splash screen's game
     * config, plus the device id.
     */
    @Override
    public final void run() {
        GameClient.getInstance().init(
            activity.gameConfig.getHost(),
            activity.gameConfig.getPort(),
            ClientUtils.getDeviceId(activity)
        );
        GameClient.getInstance().setPacketHandler(
            new SessionPacketHandler(activity));
    }
}
