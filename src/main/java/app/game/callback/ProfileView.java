/*
 * Base view that shows a room status byte together with a credit amount.
 */
package app.game.callback;

public interface ProfileView extends BaseView {
	void showRoomStatus(byte bytes, int credits);
}
