/*
 * Runs an event screen whose three week tabs and one log tab share a single fragment container.
 * onCreate highlights the tab for the client's eventWeek and adds a detail fragment for that week;
 * onFirstResume then posts the first detail runnable. onTabClick resets the other three tab
 * backgrounds, posts a runnable through ClientUtils.runOnGameActivity, and swaps the fragment in
 * one transaction. showProfile and showFriends hide the loading indicator and pass the event
 * record or player list to runnables on the UI thread.
 */
package talmelin.gamehd;

import ab.bc.ui.DropwordDetailFragment;
import ab.bc.ui.DropwordLogFragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.game.callback.FriendView;
import app.net.handler.BaseHandler;
import app.net.handler.PlayerInfoHandler2;
import archer.client.model.EventRecord;
import archer.client.utils.ClientUtils;
import archer.common.PlayerInfo2;
import org.network.core.client.GameClient;

import gamebai.phom.tienlen.xito.R;

import java.util.List;

public class DropwordActivity extends BaseActivity implements FriendView{

	DropwordDetailFragment detailFragment;
	DropwordLogFragment logFragment;
	/**
	 * Values 0, 1 and 2 highlight week buttons one to three; any other value highlights none but
	 * still goes to the detail fragment.
	 */
	byte eventWeek;

	/**
	 * Assigned only inside the detailFragment null check in onCreate, which holds on a fresh
	 * instance; onTabClick dereferences it.
	 */
	private FragmentManager fragmentManager;
	private Button weekButton1, weekButton2, weekButton3, logButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dropwordevent);

		eventWeek = GameClient.getInstance().eventWeek;

		weekButton1 = findViewById(R.id.btn_eventweek1);
		weekButton2 = findViewById(R.id.btn_eventweek2);
		weekButton3 = findViewById(R.id.btn_eventweek3);
		logButton = findViewById(R.id.btn_eventlog);
		
		weekButton1.setBackgroundResource(eventWeek == 0 ? R.drawable.header_center : R.drawable.button_event_normal);
		weekButton2.setBackgroundResource(eventWeek == 1 ? R.drawable.header_center : R.drawable.button_event_normal);
		weekButton3.setBackgroundResource(eventWeek == 2 ? R.drawable.header_center : R.drawable.button_event_normal);
		logButton.setBackgroundResource(R.drawable.button_event_normal);

		((LinearLayout) findViewById(R.id.ll_back)).setOnClickListener(new DropwordCloseClickListener(this));

		setupButton(R.id.btn_eventweek1);
		setupButton(R.id.btn_eventweek2);
		setupButton(R.id.btn_eventweek3);
		setupButton(R.id.btn_eventlog);

		if (detailFragment == null) {
			fragmentManager = getSupportFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			detailFragment = DropwordDetailFragment.newInstance(eventWeek);
			ft.add(R.id.frame_cotainer, detailFragment, "detail").commit();
		}
	}

	@Override
	protected final void onFirstResume() {
		// The first week's request waits for the handler, so its reply reaches this screen.
		ClientUtils.runOnGameActivity(weekButton1, new DropwordDetailRunnable(this));
	}
	
	protected final void goBack() {
		super.onBackPressed();
	}

	@Override
	protected final BaseHandler createHandler() {
		PlayerInfoHandler2 controller = new PlayerInfoHandler2(this);
		return controller;
	}

	private void setupButton(int id) {
		Button btn = findViewById(id);
		// Each tab button gets its own listener instance, built with that button.
		DropwordButtonClickListener listener = new DropwordButtonClickListener(this, btn);
		btn.setOnClickListener(listener);
	}

	public final void onTabClick(View btn) {
		int id = btn.getId();
		// A transaction is opened on every click and committed at the end, even for an id matching
		// no case, when it commits empty.
		FragmentTransaction ft = fragmentManager.beginTransaction();

		switch (id) {

		case R.id.btn_eventweek1:
			btn.setBackgroundResource(R.drawable.header_center);
			weekButton2.setBackgroundResource(R.drawable.button_event_normal);
			weekButton3.setBackgroundResource(R.drawable.button_event_normal);
			logButton.setBackgroundResource(R.drawable.button_event_normal);
			showDetail(ft, (byte) 0);
			break;
			
		case R.id.btn_eventweek2:
			btn.setBackgroundResource(R.drawable.header_center);
			weekButton1.setBackgroundResource(R.drawable.button_event_normal);
			weekButton3.setBackgroundResource(R.drawable.button_event_normal);
			logButton.setBackgroundResource(R.drawable.button_event_normal);
			showDetail(ft, (byte) 1);
			break;
			
		case R.id.btn_eventweek3:
			btn.setBackgroundResource(R.drawable.header_center);
			weekButton1.setBackgroundResource(R.drawable.button_event_normal);
			weekButton2.setBackgroundResource(R.drawable.button_event_normal);
			logButton.setBackgroundResource(R.drawable.button_event_normal);
			showDetail(ft, (byte) 2);
			break;
			
		case R.id.btn_eventlog:
			btn.setBackgroundResource(R.drawable.header_center);
			weekButton1.setBackgroundResource(R.drawable.button_event_normal);
			weekButton2.setBackgroundResource(R.drawable.button_event_normal);
			weekButton3.setBackgroundResource(R.drawable.button_event_normal);
			
			// The log fragment is created once and reused; its runnable is posted before the
			// replace is queued.
			if(logFragment == null) {
				logFragment = new DropwordLogFragment();
			}
			
			ClientUtils.runOnGameActivity(btn, new SendDropwordRequestRunnable(this));
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			ft.replace(R.id.frame_cotainer, logFragment, "log");
			break;
		}
		
		ft.commit();
	}

	private void showDetail(FragmentTransaction ft, byte week) {
		// The fragment is created only on first need, with the clicked week; later calls keep that
		// instance and its original week, and only DropwordDetailSelectRunnable receives the new
		// one.
		if(detailFragment == null) {
			detailFragment = DropwordDetailFragment.newInstance(week);
		}
		
		// weekButton1 is the view handed to runOnGameActivity whichever week was clicked.
		ClientUtils.runOnGameActivity(weekButton1, 
				new DropwordDetailSelectRunnable(this, week));
		// Shown already: the support library in use (r7) would remove a fragment replaced by itself.
		if (detailFragment.isAdded()) {
			return;
		}
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.replace(R.id.frame_cotainer, detailFragment, "detail");		
	}

	@Override
	public final void showProfile(EventRecord eventRecord) {
		hideLoading2();
		this.runOnUiThread(new DropwordFragmentUpdateRunnable(this, eventRecord));
	}

	@Override
	public final void showFriends(List<PlayerInfo2> players) {
		hideLoading2();
		runOnUiThread(new DropwordListUpdateRunnable(this, players));
	}
}
