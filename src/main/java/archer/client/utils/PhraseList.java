/*
 * Builds the chat phrase list for one game type: the caller's header strings come first in their
 * given order, followed by the fixed phrases for that type.
 */
package archer.client.utils;

import java.util.ArrayList;
import java.util.List;

public final class PhraseList {
	private List<String> phrases;

	private int type;

	public PhraseList(final int iType) {
		type = iType;
	}

	public final List<String> buildPhrases(final String[] header) {
		phrases = new ArrayList<String>();
		for (final String phrase : header) {
			phrases.add(phrase);
		}
		// Types 2 and 3 share one set, and types with no case here, such as 4 or 5, get the header
		// alone.
		switch (type) {
		case 0:
			phrases.add("Móm mất rồi");
			phrases.add("Ăn chốt nào");
			phrases.add("Ù nhanh nào");
			break;
		case 1:
			phrases.add("Đen thế, toàn 1 với 2");
			break;
		case 2:
		case 3:
			phrases.add("Dám Tố Tất không?");
			phrases.add("Mậu thầu mà khè nhau ah?");
			phrases.add("Có giỏi thì theo đi");
			break;
		case 6:
			phrases.add("Dám Tố Tất không?");
			phrases.add("Có giỏi thì theo đi");
			phrases.add("Dọa nhau ah bồ tèo");
			break;
		case 17:
			phrases.add("Chơi Ù 4-11 đi");
			phrases.add("Đổi sang Luật nâng cao đi");
			phrases.add("Cái món này nó nghiệt lắm!");
			break;
		}
		return phrases;
	}
}
