package talmelin.gamehd;

import android.view.View;

/**
 * The visibility UI setup for the like page and post on wall action
 *
 */
final class FreeGoldVisibilityRunnable implements Runnable {
  /**
   * firstVisible drives the like pair and secondVisible the post-on-wall pair. True shows the
   * complete icon and hides the button. This must run on the UI thread.
   */
  final FreeGoldActivity activity;
  
  private final boolean firstVisible;
  private final boolean secondVisible;
  
  /**
   * The visibility UI setup for the like page and post on wall action
   * 
   * @param act The get money activity
   * @param first The first visibility flag
   * @param second The second visibility flag
   */
  FreeGoldVisibilityRunnable(final FreeGoldActivity act, final boolean first, final boolean second) {
    this.activity = act;
    this.firstVisible = first;
    this.secondVisible = second;
  }

  @Override
  public void run() {
    // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when the
    // icon swaps in.
    if (this.firstVisible) {
      this.activity.likeButton.setVisibility(View.INVISIBLE);
      this.activity.likeCompleteIcon.setVisibility(View.VISIBLE);
    } else {
      this.activity.likeButton.setVisibility(View.VISIBLE);
      this.activity.likeCompleteIcon.setVisibility(View.INVISIBLE);
    }
    
    if (this.secondVisible) {
      this.activity.postOnWallButton.setVisibility(View.INVISIBLE);
      this.activity.postCompleteIcon.setVisibility(View.VISIBLE);
    } else {
      this.activity.postOnWallButton.setVisibility(View.VISIBLE);
      this.activity.postCompleteIcon.setVisibility(View.INVISIBLE);
    }
  }
}
