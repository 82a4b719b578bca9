/*
 * Runs a 450 by 640 portrait game screen driven by room packets, and moves to other activities on
 * server events. C loads the game resources and installs a RoomPacketHandler bound to this
 * activity. E builds the GameScreen that setProgress and hideLoading later cast back to, and e_
 * applies the saved sound setting. refreshView opens the table activity chosen from the client's
 * game, room and table ids. hideLoading returns to MainActivity, and showLoading clears the
 * session and returns to login.
 */
package talmelin.gamehd;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import app.dialog.MessageDialog;
import app.game.callback.CounterView;
import app.game.table.SoundBank;
import app.net.handler.RoomPacketHandler;
import archer.client.fruit.GameResources;
import archer.client.fruit.GameScreen;
import archer.client.utils.ClientUtils;
import org.network.core.client.GameClient;

public class XengClientActivity extends SupportedNetworkHandlerBaseGameActivity
		implements CounterView {

	MessageDialog infoDialog = null;

	@Override
	public final org.anddev.andengine.c.a_2 B() {
		this.scene = new org.anddev.andengine.c.a.a_2(450.0F, 640.0F);
		final org.anddev.andengine.c.c.a.c option = new org.anddev.andengine.c.c.a.c(450.0F, 640.0F);
		// The same 450 by 640 size is given to both the scene and the options, with PORTRAIT
		// orientation.
		final org.anddev.andengine.c.c.a_2 options = new org.anddev.andengine.c.c.a_2(
				org.anddev.andengine.c.c.b.PORTRAIT, option, this.scene).k();
		options.i();
		return new org.anddev.andengine.c.a_2(options);
	}

	@Override
	public final void C() {
		GameResources.load(this);
		GameClient.getInstance().setHandler(new RoomPacketHandler(this));
	}

	private org.anddev.andengine.d.c.b gameScreen;
	public org.anddev.andengine.c.a.a_2 scene;

	@Override
	public final org.anddev.andengine.d.c.b E() {
		this.n.a(new org.anddev.andengine.d.g.c());
		gameScreen = new GameScreen(this);
		gameScreen.a(new org.anddev.andengine.d.c.a.b(20 / 255f, 40 / 255f));
		return gameScreen;
	}

	@Override
	public final void e_() {
		SharedPreferences pref = this.getSharedPreferences(
				"ArcherPrefsFile", MODE_PRIVATE);
		// Sound counts as on when the preference was never stored. Off passes 0.0 to both calls
		// and on passes 1.0.
		boolean sound = pref.getBoolean("setsound", true);
		if (!sound) {
			this.n.d().a(0.0F);
			this.n.e().a(0.0F);
		} else {
			this.n.d().a(1.0F);
			this.n.e().a(1.0F);
		}
		SoundBank.musicTrack.f();
	}

	@Override
	public final void setProgress(int totalSize, int count) {
		// Depends on gameScreen being the GameScreen created in E, so E must have run before
		// progress arrives.
		GameScreen screen = (GameScreen) gameScreen;
		screen.placeSprite(totalSize, count);
	}

	@Override
	public final void showMessage(String msg) {

	}

	@Override
	public final void setStatus(int game) {

	}

	@Override
	public final void refreshView() {
		this.hideLoading4();
		// The target class depends on all three ids the client holds at this moment.
		Class<?> activity = ClientUtils.resolveTableActivity(GameClient
				.getInstance().getGameId(), GameClient.getInstance()
				.getRoomId(), GameClient.getInstance().getTableId());
		this.startActivityOf(activity);
	}

	@Override
	public final void showError(String msg) {
		infoDialog = ClientUtils.showConfirmDialog(this, msg);
	}

	@Override
	public final void showWarning(String msg) {

	}

	@Override
	protected void onStop() {
		if (infoDialog != null) {
			infoDialog.dismiss();
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (infoDialog != null && infoDialog.isShowing()) {
			infoDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public final Activity getActivity() {
		return this;
	}

	@Override
	public final void hideLoading() {
		// gameState is set to 1 and the screen released before leaving for MainActivity; CLEAR_TOP
		// drops activities above it if it is already in the stack.
		GameResources.gameState = 1;
		if (gameScreen != null) {
			GameScreen screen = (GameScreen) gameScreen;
			screen.release();
		}
		this.hideLoading4();
		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public final void showLoading() {
		// An empty session is stored and the client disconnected before login is opened.
		GameClient.getInstance().setSession(new byte[0]);
		GameClient.getInstance().disconnect();
		this.startActivityOf(LoginActivity.class);
	}
	
	private void startActivityOf(Class<?> activity) {
		Intent intent = new Intent(this, activity);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// Back does not leave the screen directly; it posts a task instead.
		this.postTask(new DisableSoundTask(this));
	}

	@Override
	public final boolean isActive() {
		// Reports whether the network is available, not whether the activity is in the foreground.
		return ClientUtils.isNetworkAvailable(this);
	}

}
