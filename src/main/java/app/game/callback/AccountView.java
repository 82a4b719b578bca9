/*
 * Account screen callbacks on top of the base view: fill in username and password, show or hide
 * the form and loading indicator, and clear fields.
 */
package app.game.callback;

public interface AccountView extends BaseView {
	void setUsername(String username);

	void setLoginState(boolean d, byte bytes);

	void hideForm();

	void setPassword(String pass);

	void showForm();

	void onConnecting();

	void showLoading();

	void hideLoading();

	void reconnect();

    void logout();

	void clearFields();
}
