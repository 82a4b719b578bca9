/*
 * Base view that receives a map from integer keys to champion name strings.
 */
package app.game.callback;

import java.util.HashMap;

public interface ChampionView extends BaseView {
	void setChampions(HashMap<Integer, String> champions);
}
