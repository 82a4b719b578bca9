/*
 * A Runnable that FadeOutTask posts once its scale runs out; it passes the faded label to the c
 * method of the seat's scene.
 */
package app.game.table;

final class FadeOutFinishAction implements Runnable
{
    final FadeOutTask task;
    
    FadeOutFinishAction(final FadeOutTask task) {
        this.task = task;
    }
    
    @Override
    public final void run() {
        this.task.seat.scene.c(this.task.label);
    }
}
