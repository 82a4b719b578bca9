/*
 * Listens on the write future created in BaseHandler.handleDisconnect. When the write completes,
 * whether it succeeded or not, it resumes the GameClient and shows the owner's loading indicator.
 */
package app.net.handler;

import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.future.IoFutureListener;
import org.network.core.client.GameClient;

final class DisconnectCallback implements IoFutureListener<WriteFuture> {

    /**
     * The owner's protected activity field is reachable here because this class is in the same
     * package.
     */
    final BaseHandler owner;

    DisconnectCallback(BaseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void operationComplete(WriteFuture listener) {
        GameClient.getInstance().resume();
        owner.activity.showLoading();
    }

}
