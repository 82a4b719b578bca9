/*
 * Runs a shop with three category tabs (avatars, assets, wands), each backed by a list from
 * ItemCatalog. Pressing a tab swaps the grid's adapter. Tapping an item stores it in selectedItem
 * and posts a refresh task. The reply arrives in updateScore, which writes the two received values
 * onto the selected item and opens the purchase dialog through ShoppingDialogRunnable. The handler
 * then reports back through resetBoard, which shows a success message, or through applyAction,
 * which passes the PurchaseResult to ShoppingErrorRunnable on the UI thread.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import archer.client.utils.ClientUtils;
import archer.client.utils.MessageUtils;
import archer.common.ItemCatalog;
import archer.common.Seat;
import archer.common.types.PurchaseResult;
import app.ui.adapter.ShopItemAdapter;
import app.dialog.ShoppingItemDialog;
import app.net.handler.BaseHandler;
import app.net.handler.SeatEventHandler;
import app.game.callback.TurnView;
import gamebai.phom.tienlen.xito.R;

import java.util.List;

public class ShoppingActivity extends BaseActivity implements TurnView, View.OnClickListener, View.OnTouchListener,
		AdapterView.OnItemClickListener {
	private Button avatarButton;
	private Button assetButton;
	private Button wandButton;
	private GridView itemGrid;
	ShoppingItemDialog purchaseDialog;

	/**
	 * Set by onItemClick and read by updateScore; while it is null, updateScore only hides the
	 * loading dialog and ignores the values.
	 */
	Seat selectedItem = null;

	/**
	 * Show lên inteface itemlist
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/* Get our View */
		setContentView(R.layout.shopping);
		setupHeader(ClientUtils.getResourceString(this, R.string.shop_title), false);

		/* Define our grid view */
		itemGrid = findViewById(R.id.gv_shopping_item);

		/* Define listener attribute on our grid view */
		itemGrid.setOnItemClickListener(this);

		// Initialize the three shop-category buttons
		this.avatarButton = findViewById(R.id.btn_avatar);
		this.assetButton = findViewById(R.id.btn_asset);
		this.wandButton = findViewById(R.id.btn_wand);

		// Define listener attribute on the three shop-category buttons
		this.avatarButton.setPressed(true);
		// Touch listeners are used instead of click listeners so the tab switches on finger-down
		// and the button's pressed state can be controlled by hand.
		this.avatarButton.setOnTouchListener(this);
		this.assetButton.setOnTouchListener(this);
		this.wandButton.setOnTouchListener(this);
	}

	@Override
	protected final BaseHandler createHandler() {
		return new SeatEventHandler(this);
	}

	@Override
	protected final void onFirstResume() {
		List<Seat> _items = ItemCatalog.getInstance().getAvatars();
		this.showItems(_items);
	}

	/**
	 * Chuyển tab avatar / asset / wand
	 */
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// A touch on the tab that is already pressed is ignored, so the current tab's adapter is
		// not rebuilt. Returning true for every event consumes it, so the button's own touch
		// handling cannot clear the pressed state set here on finger-up.
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && !view.isPressed()) {
			this.avatarButton.setPressed(false);
			this.assetButton.setPressed(false);
			this.wandButton.setPressed(false);

			view.setPressed(true);
			switch (view.getId()) {
			case R.id.btn_avatar:
				List<Seat> _avatars = ItemCatalog.getInstance().getAvatars();
				this.showItems(_avatars);
				break;
			case R.id.btn_asset:
				List<Seat> _assets = ItemCatalog.getInstance().getAssets();
				this.showItems(_assets);
				break;
			case R.id.btn_wand:
				List<Seat> _wands = ItemCatalog.getInstance().getWands();
				this.showItems(_wands);
				break;
			}
		}
		return true;
	}

	@Override
	public void onClick(View view) {
		// Only btnBack is passed to the base class; clicks on any other view are ignored.
		switch (view.getId()) {
		case R.id.btnBack:
			super.onClick(view);
		}
	}

	/**
	 * Show ra item
	 */
	private void showItems(List<Seat> _items) {
		// A new adapter is built on every tab switch; the old one is dropped.
		itemGrid.setAdapter(new ShopItemAdapter(this, _items));
	}

	/**
	 * Khi kích vào 1 item trên list item
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		selectedItem = (Seat) adapterView.getItemAtPosition(position);

		this.postTask(new ShoppingRefreshRunnable(this));
	}

	@Override
	public final void updateScore(int chips, int money) {
		hideLoading2();

		if (selectedItem != null) {
			// The first value goes into setLevel and the second into setChips on the item the user
			// picked, before the dialog runnable reads it.
			selectedItem.setLevel(chips);
			selectedItem.setChips(money);

			this.runOnUiThread(new ShoppingDialogRunnable(this));
		}
	}

	@Override
	public final void resetBoard() {
		MessageUtils.showMessage(this, R.string.buy_item_success);
	}

	@Override
	public final void applyAction(PurchaseResult result) {
		// Posted to the UI thread because the result handling changes views.
		this.runOnUiThread(new ShoppingErrorRunnable(this, result));
	}
}
