package talmelin.gamehd;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import archer.client.model.IntPair;
import archer.client.utils.ClientUtils;
import archer.common.Tier;
import archer.common.TierUtils;
import app.net.handler.BaseHandler;
import app.net.handler.PlayerInfoHandler;
import app.game.callback.RankingView;
import gamebai.phom.tienlen.xito.R;
import org.network.core.client.GameClient;

import java.util.Collections;
import java.util.List;

public class RoomListActivity extends CommonActionActivity implements RankingView, AdapterView.OnItemClickListener {

	GridView roomGrid;
	Tier roomType;
	private String roomTypeExtraKey = "roomtype";

	@Override
	protected final void onFirstResume() {
		postTask(new RoomListSortRunnable(this));
	}

	/**
	 * Ở phòng trong roomtype được chọn
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.room_list_layout);

		if (getIntent().getExtras() != null) {
			// The extra holds a Tier ordinal, which RoomTypesActivity writes under the same
			// "roomtype" key. If the enum order differs between the two screens, a different room
			// opens. An out-of-range value throws.
			roomType = Tier.values()[getIntent().getExtras().getInt(roomTypeExtraKey)];
		} else {
			// When no extras are present, the room type comes from the client's current tier.
			roomType = TierUtils.tierOf(GameClient.getInstance().getRoomId());
		}
		setupHeader(ClientUtils.getRoomTypeLabel(this, roomType), true);

		// Define our grid view
		roomGrid = findViewById(R.id.gv_RoomList);

		if (!GameClient.getInstance().connected) {
			setupInviteButton();
		}
	}

	@Override
	protected final BaseHandler createHandler() {
		return new PlayerInfoHandler(this);
	}

	/**
	 * Click vào 1 phòng thì xem có vào được phòng không-rồi vào phòng
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		IntPair _room = (IntPair) adapterView.getItemAtPosition(position);
		postTask(new RoomJoinRunnable(this, _room));
	}

	@Override
	public final Class<?> getBackTarget() {
		return RoomTypesActivity.class;
	}

	@Override
	public final void showRanking(List<IntPair> stats) {
		hideLoading2();

		// Sorts the caller's list in place. The adapter runnable then receives the sorted order.
		Collections.sort(stats, new RoomComparator(this));
		// The adapter is set through runOnUiThread, so this callback is free to arrive on another
		// thread.
		this.runOnUiThread(new RoomListAdapterRunnable(this, stats));
	}
}
