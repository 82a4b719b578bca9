package app.game.table;

import java.util.TimerTask;

/**
 * Moves every card of an AnimatedCardRow from where it is to the row's target point
 * and turns it to its place in the fan, a step of 0.02 out of 0.5 per run.
 */
public final class FanAnimationTask extends TimerTask {

    /**
     * From 0.5 in steps of 0.02 this is about 25 runs, or roughly 500 ms at 20 ms each.
     */
    private float remaining = 0.5F;
    private float startFactor = 0.5F;
    float[] startOffsetX;
    float[] startOffsetY;
    float[] startZ;

   final AnimatedCardRow row;

  public FanAnimationTask(AnimatedCardRow row) {
      this.row = row;
      this.startOffsetX = new float[row.size()];
      this.startOffsetY = new float[row.size()];
      this.startZ = new float[row.size()];

      // Distance of each card from its final place; the fan value of card i is
      // its index times cardSpacing, centered around zero
      for(int i = 0; i < row.size(); ++i) {
         row.get(i).setSelected(false);
         this.startOffsetX[i] = row.getTargetX() - row.get(i).O();
         this.startOffsetY[i] = row.getTargetY() - row.get(i).P();
         // The fan values are centered on zero. With 5 cards and cardSpacing 10 they are -20, -10,
         // 0, 10 and 20.
         this.startZ[i] = (0.0F - (float)(row.size() - 1) * row.cardSpacing / 2.0F + (float)i * row.cardSpacing) - row.get(i).Q();
      }

   }

   @Override
   public final void run() {
      // Decrement the remaining fraction of the animation and
      // move each card that much closer to its target.
      this.remaining = this.remaining - 0.02F;
      // The clamp makes the last step land exactly on the target.
      if(this.remaining < 0.0F) {
         this.remaining = 0.0F;
      }

      // Update each card's visible position
      for(int i = 0; i < this.row.size() && i < this.startOffsetX.length; ++i) {
         // remaining / startFactor falls from 1 to 0, so each card moves in a straight line; after
         // the first run it is 0.96.
         this.row.get(i).a_(
            this.row.getTargetX() - this.startOffsetX[i] * this.remaining / this.startFactor,
            this.row.getTargetY() - this.startOffsetY[i] * this.remaining / this.startFactor
         );
         this.row.get(i).b(
            (0.0F - (float)(this.row.size() - 1) * this.row.cardSpacing / 2.0F + (float)i * this.row.cardSpacing)
            - this.startZ[i] * this.remaining / this.startFactor
         );
      }

      if(this.remaining <= 0.0F) {
         // stopAnimation cancels this task and runs onFinished, unless a newer animation took its place.
         synchronized (this.row) {
            if (this.row.animator == this)
               this.row.stopAnimation();
         }
      }
   }
}
