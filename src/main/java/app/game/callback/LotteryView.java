/*
 * Base view that displays a single lottery result object.
 */
package app.game.callback;

import archer.common.lotte.ILotteResult;

public interface LotteryView extends BaseView {
	void showLotteryResult(ILotteResult result);
}
