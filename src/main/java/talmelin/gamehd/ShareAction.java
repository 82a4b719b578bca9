package talmelin.gamehd;

/**
 * The share actions: none, post on wall or like the fan page
 *
 */
enum ShareAction {
  /**
   * NONE stands for no share action chosen.
   */
  NONE, POST_ON_WALL, LIKE_FAN_PAGE
}
