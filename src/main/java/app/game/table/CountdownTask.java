/*
 * Runs once a second from GameTable.startCountdown. While the table's timeLeft is above zero, it
 * decrements it and writes it to timerLabel as MM:SS. Once timeLeft reaches zero, it alternates
 * the label colour on each run instead.
 */
package app.game.table;

import java.util.TimerTask;

public final class CountdownTask extends TimerTask
{
    final GameTable table;
    int ticks;
    
    public CountdownTask(final GameTable table) {
        this.ticks = 0;
        this.table = table;
    }
    
    @Override
    public final void run() {
        if (this.table.timeLeft > 0) {
            final GameTable table = this.table;
            --table.timeLeft;
            final GameTable table2 = this.table;
            final int n = table2.timeLeft / 60;
            final GameTable table3 = this.table;
            final int n2 = table3.timeLeft % 60;
            // For example, timeLeft 125 becomes 124, which is 2 minutes and 4 seconds, shown as
            // 02:04.
            this.table.timerLabel.a(String.format("%02d", n) + ":" + String.format("%02d", n2));
        }
        else {
            // blink the label between red and gold once time is up
            if (this.ticks == 0) {
                this.table.timerLabel.a(1.0f, 0.0f, 0.0f);
            }
            else {
                this.table.timerLabel.a(0.98431373f, 0.84313726f, 0.5176471f);
            }
            // ticks flips 0, 1, 0, so the next run picks the other colour; blinking continues
            // until cancelCountdown cancels the task.
            this.ticks = 1 - this.ticks;
        }
    }
}
