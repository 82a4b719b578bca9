/*
 * A timer task that calls b(0) on the table's timer button. showReward calls b(1) and schedules
 * this task to run three seconds later, undoing it.
 */
package app.game.table;

import java.util.TimerTask;

final class ButtonResetTask extends TimerTask
{
    final GameTable table;
    
    ButtonResetTask(final GameTable table) {
        this.table = table;
    }
    
    @Override
    public final void run() {
        this.table.timerButton.b(0);
    }
}
