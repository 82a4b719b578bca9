/*
 * Connection view for the login screen: level, name, item list, online state and a notice text.
 */
package app.game.callback;

import java.util.List;

import archer.client.model.FlaggedEntry;

public interface LoginView extends ConnectionView {
	void setLevel(int i);

	void showName(String str);

	void showItems(List<FlaggedEntry> list);

	void setOnline(boolean d, byte bytes);

	void showNotice(String str);
}
