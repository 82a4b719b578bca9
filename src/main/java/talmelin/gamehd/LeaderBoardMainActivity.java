/*
 * Lists the leaderboards named in the leaderboard_items array, each with its image and a champion
 * badge, and opens the one that is tapped. onFirstResume requests the board data by posting a
 * RequestMainBoard task. The champion names reach setChampions as a map and are applied to the
 * list on the UI thread. createHandler supplies a ChatPacketHandler for this screen.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.game.callback.ChampionView;
import app.net.handler.BaseHandler;
import app.net.handler.ChatPacketHandler;
import app.ui.adapter.GameListAdapter;

import gamebai.phom.tienlen.xito.R;

import java.util.HashMap;

/**
 * Leaderboards: one row per board with its champion. A tap opens that board.
 */
public class LeaderBoardMainActivity extends BaseActivity implements ChampionView, AdapterView.OnItemClickListener {
	GameListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_simple);
		// Rows follow leaderboard_items, so a row's position is its board's GameType ordinal.
		this.adapter = new GameListAdapter(this, getResources().getStringArray(R.array.leaderboard_items),
				getResources().obtainTypedArray(R.array.leaderboard_items_imgs),
				getResources().getDrawable(R.drawable.champion_badge));
		ListView list = findViewById(R.id.lv);
		list.setAdapter(this.adapter);
		list.setOnItemClickListener(this);
	}

	@Override
	protected final void onFirstResume() {
		this.postTask(new RequestMainBoard(this));
	}

	@Override
	protected final BaseHandler createHandler() {
		return new ChatPacketHandler(this);
	}

	@Override
	public final void setChampions(HashMap<Integer, String> champions) {
		// The map may arrive off the UI thread, so ApplyMainBoardData runs through runOnUiThread
		// instead of touching the adapter directly.
		runOnUiThread(new ApplyMainBoardData(this, champions));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, LeaderBoardItemActivity.class);
		// The row position travels under the "leaderBoardCategory" key, so tapping the third row
		// sends 2.
		intent.putExtra("leaderBoardCategory", position);
		startActivity(intent);
	}
}
