/*
 * Static helpers that multiply an award by a factor, most of them returning the negated product.
 * The three factors are public mutable statics, so a change to one alters every later call that
 * reads it.
 */
package archer.common;

public final class Scoring {

  public static int lowFactor = 4;
  public static int highFactor = 5;
  public static int midFactor = 4;

  public static int negativeProduct(int award, int factor) {
    return -(award * factor);
  }

  public static int negativeLowFactor(int award) {
    return -(award * lowFactor);
  }

  public static int negativeMidFactor(int award) {
    return -(award * midFactor);
  }

  public static int negativeHighFactor(int award) {
    return -(award * highFactor);
  }

  /**
   * The factor grows with steel minus one: award 2 and steel 3 give -(2 * 5 * 2) = -20 at the
   * starting high factor, and steel 1 gives 0.
   */
  public static int negativeHighScaled(int award, int steel) {
    return -(award * highFactor * (steel - 1));
  }

  public static int negativeProductAlt(int award, int debt) {
    return -(award * debt);
  }

  public static int highScaled(int award, int piercePrice) {
    return (highFactor * award * (piercePrice - 1));
  }
}
