/*
 * Shows the daily mission list. createHandler installs an EventListHandler and posts the request.
 * showPlayers receives the whole list and showPlayerInfo one mission's state; both hide the
 * loading indicator and move UI work onto the UI thread.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.widget.ListView;

import app.ui.adapter.DailyTaskAdapter;
import app.game.callback.ResultBoardView;
import app.net.handler.BaseHandler;
import app.net.handler.EventListHandler;
import archer.common.Mission;
import org.network.core.client.GameClient;

import gamebai.phom.tienlen.xito.R;

import java.util.Collections;
import java.util.List;

public class DailyTaskActivity extends BaseActivity implements ResultBoardView {

	ListView listView;
	/**
	 * Replaced wholesale by showPlayers; sortTasks sorts this same list in place.
	 */
	List<Mission> tasks;
	DailyTaskAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daily_task); 
		setupHeader("Nhiệm vụ hàng ngày", false);
		listView = findViewById(R.id.lv_dailytask);
	}

	@Override
	protected final BaseHandler createHandler() {
		BaseHandler controller = new EventListHandler(this); 
		postTask(new SendDailyTaskRequestRunnable(this));
		return controller;
	}

	static void sortTasks(DailyTaskActivity activity) {
		Collections.sort(activity.tasks, new TaskOrderComparator(activity));
	}

	@Override
	public final void showPlayers(List<Mission> items) {
		hideLoading2();
		// update UI	
		tasks = items;	
		runOnUiThread(new RefreshTaskListRunnable(this));
	}

	@Override
	public final void showPlayerInfo(byte status, int missionId, byte type, int actionProgress,
			int actionTarget, int coins, boolean vip, String img) {
		hideLoading2();
		this.runOnUiThread(new UpdateTaskItemRunnable(
				this, status, missionId, type, actionProgress, actionTarget, coins, vip, img));		

		// Only positive mission ids are passed to GameClient.updateMission.
		if(missionId > 0) {
			GameClient.getInstance().updateMission(missionId);
		}
	}
}
