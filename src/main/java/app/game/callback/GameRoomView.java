/*
 * Base view for one game room: set its id, show room and player info, signal start and end, and
 * show a result with time, players, winner and two move lists.
 */
package app.game.callback;

import java.util.List;

import archer.common.ActivationResult;
import archer.common.types.MobileCarrier;
import archer.common.types.TransferResult;

public interface GameRoomView extends BaseView {
	void setRoomId(int id);

	void showRoomInfo(TransferResult info);

	void showPlayer(ActivationResult player);

	void showResult(String time, String players, String winner,
			List<MobileCarrier> move, List<MobileCarrier> move2);

	void startGame();

	void endGame();
}
