/*
 * Sends the text typed into the fragment's input dialog to the server as message code -87 whenever
 * the dialog closes with any result other than cancel.
 */
package ab.bc.ui;

import app.dialog.ActionDialog;
import app.dialog.ResultListener;
import archer.common.validation.Validator;
import org.apache.mina.core.buffer.IoBuffer;
import org.network.core.client.GameClient;
import org.network.core.data.GameRequest;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;

final class FreegoldDialogListener implements ResultListener {

    final FreegoldListFragment fragment;

    FreegoldDialogListener(FreegoldListFragment fr) {
        fragment = fr;
    }

    @Override
    public final void onResult(int result) {
        if (result != ActionDialog.RESULT_CANCEL) {
            String message = fragment.dialog.getInputValue();
            // Input that Validator.isEmpty rejects sends nothing, so a blank -87 message is never
            // built.
            if (Validator.isEmpty(message)) {
                return;
            }
            // The string is written into a fresh request buffer, which MessageSender wraps with
            // code -87 before it goes out through the shared GameClient instance.
            GameRequest<IoBuffer> request = new GameRequestImpl();
            request.write(message);
            GameMessage sp = MessageSender.build(request, -87);
            GameClient.getInstance().send(sp);
        }
    }
}
