package app.net.handler;

import org.a.a.c.l;
import org.a.a.c.m;
import org.gamebase.net.client.GameClient;

/**
 * Resumes the client first, then shows loading on the owning handler's view.
 */
final class DisconnectCallback implements m {

    final BaseHandler owner;

    DisconnectCallback(BaseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void a(l listener) {
        GameClient.getInstance().resume();
        owner.activity.showLoading();
    }

}
