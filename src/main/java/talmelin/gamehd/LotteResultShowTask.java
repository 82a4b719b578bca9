/*
 * Holds a lottery result and, when run, passes it with the activity to the static
 * LotteResultActivity.showResult for display.
 */
package talmelin.gamehd;

import archer.common.lotte.ILotteResult;

final class LotteResultShowTask implements Runnable {
	final LotteResultActivity activity;
	private final ILotteResult result;

	LotteResultShowTask(LotteResultActivity activity, ILotteResult result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public final void run() {
		LotteResultActivity.showResult(this.activity, this.result);
	}
}
