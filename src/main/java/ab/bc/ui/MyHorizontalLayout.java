/*
 * Builds a two-row grid of image tiles with captions. initRows creates the two horizontal rows at
 * construction, and each addItem call appends one tile, alternating between the rows. Each tile
 * shows a press-state drawable and, when tapped, reports its item code through the listener set
 * with setListener; TileClickListener reads the package-visible listener field at that moment. A
 * tile with item code 9 also gets a hidden notice badge button, which is exposed through
 * getNoticeButton.
 */
package ab.bc.ui;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import archer.client.utils.ClientUtils;

import gamebai.phom.tienlen.xito.R;

import java.util.ArrayList;

public class MyHorizontalLayout extends LinearLayout {

	private LinearLayout layout1;
	private LinearLayout layout2;

	private int cellSize;
	/**
	 * Screen density factor from ClientUtils; like the margins and cellSize, it is set only in the
	 * two-argument constructor, so the one-argument constructor leaves all of them at 0.
	 */
	private float scale;
	private int marginLeft;
	private int marginRight;
	private int marginTop;
	private int marginBottom;

	/**
	 * Codes in the order their tiles were added; the list's size decides which row the next tile
	 * joins.
	 */
	private ArrayList<Integer> itemCodes = new ArrayList<>();
	/**
	 * Package-visible so TileClickListener can read it at click time; while it is null, taps are
	 * ignored.
	 */
	ItemSelectListener listener;
	/**
	 * Badge over the tile with code 9; it stays null until such a tile is added and is replaced if
	 * code 9 is added again.
	 */
	private Button noticeButton;

	private Context context;

	public MyHorizontalLayout(Context context) {
		super(context);
		this.context = context;
		initRows();
	}

	public MyHorizontalLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initRows();

		WindowManager manager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
		manager.getDefaultDisplay().getWidth();
		int height = manager.getDefaultDisplay().getHeight();

		scale = ClientUtils.getScreenDensity(this.context);
		marginLeft = marginRight = (int) (6 * scale);
		marginTop = marginBottom = (int) (6 * scale);
		// Fits two rows of tiles into the screen height after reserving 80dp, four margins and
		// 28dp, then subtracts 10dp from each tile. Example: a height of 800 px at density 2 gives
		// (800 - 160 - 48 - 56) / 2 - 20 = 268 - 20 = 248 px.
		cellSize = (height - (int) (80 * scale) - marginTop * 4 - (int) (28 * scale)) / 2 - (int) (10 * scale);
	}

	/**
	 * The outer orientation is not set here, so it keeps LinearLayout's horizontal default unless
	 * XML attributes set it; layout1 is always added before layout2.
	 */
	private void initRows() {
		this.setGravity(Gravity.CENTER_VERTICAL);
		layout1 = new LinearLayout(context);
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		layout1.setLayoutParams(lp);
		layout1.setOrientation(LinearLayout.HORIZONTAL);
		layout1.setGravity(Gravity.CENTER_HORIZONTAL);
		addView(layout1);

		layout2 = new LinearLayout(context);
		layout2.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		layout2.setOrientation(LinearLayout.HORIZONTAL);
		layout2.setGravity(Gravity.CENTER_HORIZONTAL);

		addView(layout2);
	}

	public final void addItem(int labelResourceId, int itemCode, int imageNomal, int imagePressed) {
		itemCodes.add(itemCode);

		LinearLayout layUI = new LinearLayout(context);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The same density-scaled margin applies to all four sides of each tile.
		lp.setMargins(marginLeft, marginTop, marginRight, marginBottom);
		layUI.setLayoutParams(lp);
		layUI.setOrientation(LinearLayout.VERTICAL);

		ImageView img;
		// item code 9 carries a notice badge over its image
		if (itemCode != 9) {
			img = new ImageView(context);
			img.setLayoutParams(new LayoutParams(cellSize, cellSize));
			// Padding is given in raw pixels and is not scaled by density, unlike the margins.
			img.setPadding(5, 5, 5, 3);
			img.setScaleType(ScaleType.FIT_XY);
			img.setImageDrawable(createStateDrawable(imageNomal, imagePressed));
			layUI.addView(img);
		} else {
			RelativeLayout rLayUI = new RelativeLayout(context);
			rLayUI.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));

			img = new ImageView(context);
			// The ALIGN_RIGHT rule below needs the image to have an id, and the rule is resolved
			// among the children of this RelativeLayout.
			img.setId(1);
			img.setLayoutParams(new RelativeLayout.LayoutParams(cellSize, cellSize));
			img.setPadding(5, 5, 5, 3);
			img.setScaleType(ScaleType.FIT_XY);
			img.setImageDrawable(createStateDrawable(imageNomal, imagePressed));
			rLayUI.addView(img);

			noticeButton = new Button(context);
			noticeButton.setPadding(1, 1, 1, 1);
			// The badge is a 24dp square aligned to the image's right edge; with no vertical rule
			// it sits at the top.
			RelativeLayout.LayoutParams lpBtn = new RelativeLayout.LayoutParams((int) (24 * scale), (int) (24 * scale));
			lpBtn.addRule(RelativeLayout.ALIGN_RIGHT, img.getId());
			noticeButton.setLayoutParams(lpBtn);
			noticeButton.setGravity(Gravity.CENTER);
			noticeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			noticeButton.setTextColor(context.getResources().getColor(R.color.info_button_text_color1));
			noticeButton.setBackgroundResource(R.drawable.icon_notice);
			// The badge starts invisible; nothing in this class shows it or sets its text, so that
			// is left to whoever holds getNoticeButton's result.
			noticeButton.setVisibility(View.INVISIBLE);
			rLayUI.addView(noticeButton);

			layUI.addView(rLayUI);
		}

		TextView tv = new TextView(context);
		tv.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		tv.setGravity(Gravity.CENTER_HORIZONTAL);
		// labelResourceId is a string resource id, passed to the int overload of setText.
		tv.setText(labelResourceId);
		tv.setTextAppearance(context, R.style.whitetext);

		layUI.addView(tv);

		// The size is checked after this tile's code was added, so the 1st, 3rd and 5th tiles go
		// to layout1 and the 2nd and 4th go to layout2.
		if (itemCodes.size() % 2 == 1) {
			layout1.addView(layUI);
		} else {
			layout2.addView(layUI);
		}

		// Only the image receives clicks, not the caption, and the listener is given itemCode
		// rather than the tile's position.
		img.setOnClickListener(new TileClickListener(this, itemCode));
	}

	private StateListDrawable createStateDrawable(int nomalDrawable, int pressDrawable) {
		StateListDrawable drawable = new StateListDrawable();
		// A value of -1 means there is no pressed image, so the tile shows the normal drawable in
		// every state.
		if (pressDrawable != -1) {
			drawable.addState(new int[] { android.R.attr.state_pressed }, (getResources().getDrawable(pressDrawable)));
		}
		// The empty state set matches every state, so it must be added last; StateListDrawable
		// uses the first matching entry, and adding this one earlier would hide the pressed entry.
		drawable.addState(new int[] {}, (getResources().getDrawable(nomalDrawable)));
		return drawable;
	}

	public final void setListener(ItemSelectListener listener) {
		this.listener = listener;
	}

	public final Button getNoticeButton() {
		return noticeButton;
	}

}
