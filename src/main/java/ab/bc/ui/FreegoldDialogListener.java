package ab.bc.ui;

import app.dialog.ActionDialog;
import app.dialog.ResultListener;
import archer.common.validation.Validator;
import org.a.a.b.d;
import org.game.net.client.GameClient;
import org.game.net.data.GameRequest;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;
import org.game.net.message.MessageSender;

final class FreegoldDialogListener implements ResultListener {

    final FreegoldListFragment fragment;

    FreegoldDialogListener(FreegoldListFragment fr) {
        fragment = fr;
    }

    /**
     * Any result other than cancel sends the input as message type -87. Empty input sends nothing.
     */
    @Override
    public final void onResult(int result) {
        if (result != ActionDialog.RESULT_CANCEL) {
            String message = fragment.dialog.getInputText();
            if (Validator.isEmpty(message)) {
                return;
            }
            GameRequest<d> request = new GameRequestImpl();
            request.writeString(message);
            GameMessage sp = MessageSender.build(request, -87);
            GameClient.getInstance().send(sp);
        }
    }
}
