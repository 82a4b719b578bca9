/*
 * Callback of the leave-turn confirm dialog that calls the static TableScene.submitEmpty only when
 * the result is OK; any other result does nothing.
 */
package talmelin.gamehd;

import app.dialog.ConfirmCallback;
import app.dialog.ConfirmDialog;
import archer.client.round.TableScene;

final class TLMNLeaveConfirmListener 
    implements ConfirmCallback 
{
    final TLMNLeaveListener owner;
    
    TLMNLeaveConfirmListener(final TLMNLeaveListener owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(int id) {
        if (id == ConfirmDialog.RESULT_OK) {
            TableScene.submitEmpty();
        }
    }
}
