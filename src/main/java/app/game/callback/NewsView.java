/*
 * Base view that shows a list of news strings and selects an index.
 */
package app.game.callback;

import java.util.List;

public interface NewsView extends BaseView {
	void setNewsIndex(int index);

	void showNews(List<String> news);
}
