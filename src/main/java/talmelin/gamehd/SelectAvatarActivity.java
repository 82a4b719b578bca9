/*
 * Shows a grid of the player's avatars and sends a pick to the server. On first resume it posts a
 * refresh task, and the reply arrives in setPlayers. setPlayers adds the special avatars from
 * ItemCatalog, marked with an unlimited duration, and hands the list to AvatarListRunnable on the
 * UI thread. A tap sends a request carrying the avatar's seat index; when the handler calls
 * refreshList, the app goes back to MainActivity.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import archer.client.utils.PacketFactory;
import archer.common.ItemCatalog;
import archer.common.Seat;
import archer.common.TimedSeat;
import app.net.handler.BaseHandler;
import app.net.handler.RankEventHandler;
import app.game.callback.PlayerListView;
import gamebai.phom.tienlen.xito.R;

import java.util.ArrayList;
import java.util.List;

public class SelectAvatarActivity extends BaseActivity implements PlayerListView, AdapterView.OnItemClickListener {
	GridView avatarGrid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_avatar);
		setupHeader(getResources().getString(R.string.text_select_avatar), false);

		avatarGrid = findViewById(R.id.gv_avatar);

		avatarGrid.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The cast assumes that the grid's adapter holds TimedSeat items.
		TimedSeat _avatar = (TimedSeat) adapterView.getItemAtPosition(position);

		// The request is sent directly, without postTask, so no wait dialog is shown for it.
		PacketFactory.requestByteCodeNeg5(_avatar.getSeatIndex());
	}

	@Override
	protected final void onFirstResume() {
		postTask(new AvatarRefreshRunnable(this));
	}

	@Override
	protected final BaseHandler createHandler() {
		return new RankEventHandler(this);
	}

	@Override
	public final void refreshList() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, MainActivity.class);
		// Back starts MainActivity with a new intent instead of calling finish.
		startActivity(intent);
	}

	@Override
	public final void setPlayers(List<TimedSeat> list) {
		hideLoading2();

		// Copies the incoming list so that appending the special avatars never changes the
		// caller's list.
		List<TimedSeat> players = new ArrayList<TimedSeat>(list);
		// Các avatar mặc định không có thời hạn
		for (Seat s : ItemCatalog.getInstance().getSpecialAvatars()) {
			TimedSeat t = new TimedSeat(s);
			// Long.MAX_VALUE stands for an avatar that never expires.
			t.setDuration(Long.MAX_VALUE);
			players.add(t);
		}
		// The adapter change is posted to the UI thread, because views may only be changed there.
		this.runOnUiThread(new AvatarListRunnable(this, players));
	}
}
