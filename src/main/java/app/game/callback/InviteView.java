/*
 * Connection view that shows invite item lists with a win pot and extra byte and integer
 * parameters.
 */
package app.game.callback;

import java.util.List;

import archer.common.ItemInfo;

public interface InviteView extends ConnectionView {
	void showInvites(List<ItemInfo> invites, int winPot, byte whoSiTai);

	void showInviteDetails(List<ItemInfo> invites, int winPot, int whoSiTai, int champCards, byte baoBaoPlayer);
}
