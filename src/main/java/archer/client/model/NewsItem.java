package archer.client.model;

/**
 * A news item of the portal's news page (MainActivity.parseNews): the line shown in the event list
 * and the content shown when it is picked.
 */
public final class NewsItem {

	private final String text;

	private final String content;

	/**
	 * @param id      the item's number on the news page
	 * @param text    the line shown in the list
	 * @param content the text shown when the item is picked
	 * @param extra   the page's fourth field, which no screen shows
	 */
	public NewsItem(int id, String text, String content, String extra) {
		this.text = text;
		this.content = content;
	}

	public String getText() {
		return text;
	}

	public String getContent() {
		return content;
	}
}
