/*
 * Result view that also displays a ranking as a list of integer pairs.
 */
package app.game.callback;

import java.util.List;

import archer.client.model.IntPair;

public interface RankingView extends ResultView {
	void showRanking(List<IntPair> rank);
}
