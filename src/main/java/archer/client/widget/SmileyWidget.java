/*
 * Panel of 26 tappable expression images split alternately between two horizontal rows, forwarding
 * each tap's id to one registered listener. Both constructors run initLayout, which creates the
 * rows, derives pixel sizes from the screen density and then adds every image through addSmiley;
 * the rows and smileySize must exist before the first addSmiley call. Each image gets a
 * SmileyClickHandler that reads the package-visible listener field when clicked, so
 * setOnSmileyClickListener can be called at any time after construction.
 */
package archer.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import archer.client.utils.ClientUtils;

import gamebai.phom.tienlen.xito.R;

import java.util.ArrayList;

public class SmileyWidget extends LinearLayout {

	private LinearLayout leftRow;
	private LinearLayout rightRow;
	private int marginY, marginX;
	private int padX, padY;
	private int smileySize;

	private float density;
	/**
	 * Ids in insertion order; only its size is used, to decide which row the next image joins.
	 */
	private ArrayList<Integer> smileyIds = new ArrayList<Integer>();
	/**
	 * Package-visible so SmileyClickHandler can read it; while null, taps are ignored.
	 */
	OnSmileyClickListener listener;
	private Context context;

	public SmileyWidget(Context context) {
		super(context);
		this.context = context;
		initLayout();
	}

	public SmileyWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initLayout();
	}

	private void initLayout() {
		setGravity(Gravity.CENTER_VERTICAL);
		int measuredWidth = getMeasuredWidth();
		int measuredHeight = getMeasuredHeight();
		leftRow = new LinearLayout(context);
		LinearLayout.LayoutParams layoutParams = new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		leftRow.setLayoutParams(layoutParams);
		leftRow.setOrientation(LinearLayout.HORIZONTAL);
		leftRow.setGravity(Gravity.CENTER_VERTICAL);
		addView(leftRow);

		rightRow = new LinearLayout(context);
		rightRow.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		rightRow.setOrientation(LinearLayout.HORIZONTAL);
		rightRow.setGravity(Gravity.CENTER_VERTICAL);
		addView(rightRow);

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getWidth();
		wm.getDefaultDisplay().getHeight();
		density = ClientUtils.getScreenDensity(context);
		// Sizes are pixels scaled by the density factor from ClientUtils: at 2.0 the spacing
		// becomes 12 px and each smiley 140 px square.
		marginX = marginY = padX = padY = (int) (6 * density);
		smileySize = (int) (70 * density);
		// Calls run in id order, so ids 1, 3 … 25 land in leftRow and 2, 4 … 26 in rightRow, 13 in
		// each.
		addSmiley(1, R.drawable.expression1);
		addSmiley(2, R.drawable.expression2);
		addSmiley(3, R.drawable.expression3);
		addSmiley(4, R.drawable.expression4);
		addSmiley(5, R.drawable.expression5);
		addSmiley(6, R.drawable.expression6);
		addSmiley(7, R.drawable.expression7);
		addSmiley(8, R.drawable.expression8);
		addSmiley(9, R.drawable.expression9);
		addSmiley(10, R.drawable.expression10);
		addSmiley(11, R.drawable.expression11);
		addSmiley(12, R.drawable.expression12);
		addSmiley(13, R.drawable.expression13);
		addSmiley(14, R.drawable.expression14);
		addSmiley(15, R.drawable.expression15);
		addSmiley(16, R.drawable.expression16);
		addSmiley(17, R.drawable.expression17);
		addSmiley(18, R.drawable.expression18);
		addSmiley(19, R.drawable.expression19);
		addSmiley(20, R.drawable.expression20);
		addSmiley(21, R.drawable.expression21);
		addSmiley(22, R.drawable.expression22);
		addSmiley(23, R.drawable.expression23);
		addSmiley(24, R.drawable.expression24);
		addSmiley(25, R.drawable.expression25);
		addSmiley(26, R.drawable.expression26);
	}

	private void addSmiley(int id, int resources) {
		smileyIds.add(id);

		ImageView imageView = new ImageView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				smileySize, smileySize);
		imageView.setLayoutParams(params);
		// This padding is in raw pixels and is not scaled by density.
		imageView.setPadding(5, 5, 5, 3);
		imageView.setScaleType(ScaleType.FIT_XY);
		imageView
				.setBackgroundColor(context.getResources().getColor(
						android.R.color.transparent));
		imageView.setImageResource(resources);
		// odd-numbered smileys go to the first row, even-numbered to the second
		if (smileyIds.size() % 2 == 1) {
			leftRow.addView(imageView);
		} else {
			rightRow.addView(imageView);
		}
		// The handler carries the id passed here, not the drawable, so listeners receive values 1
		// to 26.
		imageView.setOnClickListener(new SmileyClickHandler(this, id));
	}

	public final void setOnSmileyClickListener(OnSmileyClickListener listener) {
		this.listener = listener;
	}
}
