/*
 * Timer task that moves each active seat's visible ScoreDisplay from its home point to the table
 * panel's point (GameTable2.tableLeftX, 260) and then hands the result to the table panel. The
 * constructor records each seat panel's distance from that point. Each run lowers fade by 0.02 and
 * passes the target minus distance times fade / fadeScale to the panel root's a_. When fade
 * reaches 0, it cancels itself, hides and zeroes the seat panels, shows the table panel with
 * slotIndex as its score and runs finishedCallback once.
 */
package app.game.table;

import java.util.TimerTask;

public final class SlideOutTask extends TimerTask
{
        final GameTable2 owner;
        int slotIndex;
        /**
         * 0.6 divided by 0.02 per run gives 30 runs from start to finish.
         */
        private float fadeScale;
        private float fade;
        float[] offsetsX;
        float[] offsetsY;
        
        public SlideOutTask(final GameTable2 owner, final int slotIndex) {
                super();
                this.fadeScale = 0.6f;
                this.owner = owner;
                this.slotIndex = slotIndex;
                this.fade = this.fadeScale;
                this.offsetsX = new float[6];
                this.offsetsY = new float[6];
                for (int i = 0; i < 6; ++i) {
                        if (owner.releaseSeat(i) != null && owner.releaseSeat(i).isActive() && owner.releaseSeat(i).panel.visible) {
                                // Example: homeX 600 and tableLeftX 350 give offset -250. At fade
                                // 0.3 the value passed is 350 - (-250 * 0.5) = 475, and at fade 0
                                // it is 350.
                                this.offsetsX[i] = GameTable2.tableLeftX - owner.releaseSeat(i).panel.homeX;
                                this.offsetsY[i] = 260.0f - owner.releaseSeat(i).panel.homeY;
                        }
                }
        }
        
        @Override
        public final void run() {
                this.fade -= 0.02f;
                if (this.fade < 0.0f) {
                        this.fade = 0.0f;
                }
                // move every visible seat panel towards the table panel
                for (int i = 0; i < 6; ++i) {
                        // Conditions are checked again on every run. A seat that did not qualify
                        // at construction keeps offsets of 0 and is passed the target directly.
                        if (this.owner.releaseSeat(i) != null && this.owner.releaseSeat(i).isActive() && this.owner.releaseSeat(i).panel.visible) {
                                this.owner.releaseSeat(i).panel.root.a_(GameTable2.tableLeftX - this.offsetsX[i] * this.fade / this.fadeScale, 260.0f - this.offsetsY[i] * this.fade / this.fadeScale);
                        }
                }
                if (this.fade <= 0.0f) {
                        this.cancel();
                        for (int j = 0; j < 6; ++j) {
                                if (this.owner.releaseSeat(j) != null && this.owner.releaseSeat(j).isActive() && this.owner.releaseSeat(j).panel.visible) {
                                        this.owner.releaseSeat(j).panel.hide();
                                        this.owner.releaseSeat(j).panel.setScore(0);
                                }
                        }
                        // The table panel's score is the slotIndex given at construction.
                        this.owner.panel.setScore(this.slotIndex);
                        this.owner.panel.show();
                        if (this.owner.finishedCallback != null) {
                                this.owner.finishedCallback.handleMessage(null);
                                // Cleared after the call so a later slide does not repeat it.
                                this.owner.finishedCallback = null;
                        }
                }
        }
}
