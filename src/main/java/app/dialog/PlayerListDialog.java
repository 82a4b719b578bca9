/*
 * Lists players and sends one request per click. The title depends on listType. The dialog itself
 * is the ListView's item listener. A click writes the clicked player's name into a GameRequest,
 * builds a GameMessage with code 66, sends it through the GameClient singleton and closes the
 * dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.adapter.PlayerListAdapter;
import archer.common.PlayerInfo;
import archer.common.types.FriendStatus;
import gamebai.phom.tienlen.xito.R;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;
import org.network.core.data.GameRequest;
import org.game.net.data.GameRequestImpl;
import org.network.core.client.GameClient;
import org.protocol.core.data.MessageType;

import java.util.List;

public final class PlayerListDialog extends BaseDialog implements AdapterView.OnItemClickListener {
	private List<PlayerInfo> players;
	private ListView playerList;
	private FriendStatus listType;

	public PlayerListDialog(Context context, FriendStatus type, List<PlayerInfo> players) {
		super(context, R.layout.dlg_player_list);
		listType = type;
		this.players = players;
	}

	@Override
	protected final void setupViews() {
		playerList = (ListView) getWindow().findViewById(R.id.lv_playerlist);
		TextView title = (TextView) getWindow().findViewById(R.id.tv_title);


		// Only InWaiting and Friend set a title. Any other type keeps the layout's title text.
		if (listType == FriendStatus.InWaiting)
		{
			title.setText(context.getResources().getString(R.string.card_game_menu_waitingroom));
		}
		else if (listType == FriendStatus.Friend )
		{
			title.setText(context.getResources().getString(R.string.card_game_menu_listfriends));
		}

		playerList.setOnItemClickListener(this);

		PlayerListAdapter adapter = new PlayerListAdapter(context, players);
		playerList.setAdapter(adapter);
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the item back from the adapter at the clicked position. This is the same players
		// list handed to PlayerListAdapter.
		PlayerInfo info = (PlayerInfo) parent.getItemAtPosition(position);
		String kicked = info.getName();

		final GameRequest<MessageType> gameRequest = new GameRequestImpl();
		gameRequest.write(kicked);

		final GameMessage message = MessageSender.build(gameRequest, 66);
		GameClient.getInstance().send(message);

		// Closes after one send, so each opening of the dialog sends at most one request.
		dismiss();
	}
}
