/*
 * Offers five lucky boxes. A tap records which view and box were chosen and posts a request task;
 * the reply comes back through showRoomStatus, which hides the loading indicator and runs a result
 * task on the UI thread. selectedId, selectedBox and luckyText are package-visible state shared
 * with those tasks' constructors, which receive this activity.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.game.callback.ProfileView;
import app.net.handler.BaseHandler;
import app.net.handler.ConfigPacketHandler;

import gamebai.phom.tienlen.xito.R;

public class LuckyBoxActivity extends BaseActivity implements ProfileView, View.OnClickListener {
	private ImageView luckyBox1;
	private ImageView luckyBox2;
	private ImageView luckyBox3;
	private ImageView luckyBox4;
	private ImageView luckyBox5;
	TextView luckyText;
	int selectedId = -1;
	byte selectedBox;

	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.luckybox);
		this.luckyBox1 = ((ImageView) findViewById(R.id.lucky_box1));
		this.luckyBox2 = ((ImageView) findViewById(R.id.lucky_box2));
		this.luckyBox3 = ((ImageView) findViewById(R.id.lucky_box3));
		this.luckyBox4 = ((ImageView) findViewById(R.id.lucky_box4));
		this.luckyBox5 = ((ImageView) findViewById(R.id.lucky_box5));
		this.luckyText = ((TextView) findViewById(R.id.lucky_text_2));
		
		luckyBox1.setOnClickListener(this);
		luckyBox2.setOnClickListener(this);
		luckyBox3.setOnClickListener(this);
		luckyBox4.setOnClickListener(this);
		luckyBox5.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Overwritten on every tap, so two quick taps leave only the second box recorded.
		selectedId = v.getId();
		
		switch (v.getId()) {
		case R.id.lucky_box1:
			selectedBox = 1;
			break;
		case R.id.lucky_box2:
			selectedBox = 2;
			break;
		case R.id.lucky_box3:
			selectedBox = 3;
			break;
		case R.id.lucky_box4:
			selectedBox = 4;
			break;
		case R.id.lucky_box5:
			selectedBox = 5;
			break;
		// Any other id maps to box 0, and the request is still posted.
		default:
			selectedBox = 0;
			break;
		}
		postTask(new LuckyBoxRequestTask(this));
	}

	@Override
	protected final BaseHandler createHandler() {
		return new ConfigPacketHandler(this);
	}

	@Override
	public final void showRoomStatus(byte success, int money) {
		hideLoading2();
		runOnUiThread(new LuckyBoxResultTask(this, success, money));
	}
}
