/*
 * Full-screen dialog where the player picks bets from a fixed list, some kinds with a count, while
 * a countdown runs. Item taps, handled by BetItemClickListener, edit two parallel lists:
 * selectedBets holds list positions and selectedCounts holds the count at the same index. The
 * summary text is then rebuilt with buildSelectionText. Submit hands both lists to the
 * BetSubmitCallback, cancel clears them, and dismiss stops the timer. A list position doubles as a
 * TileKind ordinal throughout.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import archer.client.utils.ClientUtils;
import archer.common.types.TileKind;

import gamebai.phom.tienlen.xito.R;

import java.util.ArrayList;

public final class BetDialog extends BaseDialog implements OnClickListener {

	/**
	 * Order matters: a list position is used as an index into TileKind.values(), and positions 0
	 * to 2, 13 and 14 are also checked directly by buildSelectionText and buildSpecialNames.
	 */
	private String[] betNames = { "Xuông", "Chì", "Thông", "Tôm", "Lèo", "Bạch Thủ", "Bạch Định", "Tám Đỏ",
			"Bạch Thủ Chi", "Chíu", "Thiên Khai", "Bòn", "Thiên Ù", "Địa Ù", "Chíu Ù", "Ù Bòn", "Thập Thành", "Kính Tứ Chi", "Hoa Rơi Cửa Phật",
			"Cá Lội Sân Đình" };

	private ListView betList; // list for choose handtile kind

	/**
	 * Package-private so BetCountdownTimer can write the remaining seconds here.
	 */
	TextView timeoutView; // time out view
	TextView betSummary;

	private CountDownTimer countdown;

	// Button bet and cancel
	private Button submitButton;
	private Button cancelButton;

	/**
	 * Parallel to selectedCounts; both are edited by BetItemClickListener and must stay the same
	 * length.
	 */
	ArrayList<Integer> selectedBets = new ArrayList<Integer>();
	StringBuilder selectionText;
	ArrayList<Integer> selectedCounts = new ArrayList<Integer>();

	private BetSubmitCallback callback;
	private int timeoutMillis;

	private OnItemClickListener itemListener = new BetItemClickListener(this);

	public BetDialog(Context context) {
		super(context, R.layout.dlg_cuocchan);
		this.timeoutMillis = 60000;
	}

	@Override
	public final void show() {
		// make the dialog cover the whole screen
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		// The current window attributes are copied so that only width and height change when they
		// are applied after show.
		params.copyFrom(this.getWindow().getAttributes());
		params.width = ClientUtils.getScreenSize(this.context)[0];
		params.height = ClientUtils.getScreenSize(this.context)[1];
		super.show();
		this.getWindow().setAttributes(params);

		// transparent window background
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * Left empty so the back key does not close the dialog.
	 */
	@Override
	public final void onBackPressed() {
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submitcuoc:
			// The live lists are passed, not copies, and the dialog stays open; setCallback must
			// have been called before the user can tap submit.
			callback.onSubmit(this.selectedBets, this.selectedCounts);
			break;
		case R.id.btn_cancel:
			// Cancel only resets the selection and summary; the dialog and countdown keep running.
			selectionText = new StringBuilder();
			betSummary.setText("");
			this.selectedBets.clear();
			this.selectedCounts.clear();
			break;
		}
	}

	/**
	 * With one bet, only formatBetName's text is returned. With several, plain bets come first in
	 * the fixed order Thông, Chì, Xuông, whatever the tap order. Then come the names from
	 * buildSpecialNames, then the count-bearing entries from buildCountText, all joined with
	 * commas. Example: positions [0, 2] give "Thông,Xuông".
	 */
	public static StringBuilder buildSelectionText(ArrayList<Integer> selectedBets, ArrayList<Integer> selectedCounts) {
		StringBuilder builder = new StringBuilder();
		if (selectedBets.size() == 0) {
			return builder;
		}
		if (selectedBets.size() == 1) {
			builder.append(formatBetName(selectedBets.get(0), selectedCounts.get(0)));
		} else {
			StringBuilder normalBuilder = new StringBuilder();

			// plain bets: Thông, Chì, Xuông
			int idx = selectedBets.indexOf(2);
			if (idx != -1) normalBuilder.append("Thông");
			idx = selectedBets.indexOf(1);
			if (idx != -1) normalBuilder.append(normalBuilder.length() > 0 ? ",Chì" : "Chì");
			idx = selectedBets.indexOf(0);
			if (idx != -1) normalBuilder.append(normalBuilder.length() > 0 ? ",Xuông" : "Xuông");

			String normalText = normalBuilder.toString();
			String specialNames = buildSpecialNames(selectedBets);
			String countText = buildCountText(selectedBets, selectedCounts);
			if (normalText.length() > 0) {
				builder.append(normalText);
			}
			if (specialNames.length() > 0) {
				if (normalText.length() > 0) {
					// Special names usually begin with a comma but start without one when the
					// combined "Địa Chíu Ù" label is used, so the separator is added or stripped
					// here.
					if (specialNames.charAt(0) == ',') {
						builder.append(specialNames);
					} else {
						builder.append(",").append(specialNames);
					}
				} else {
					if (specialNames.charAt(0) == ',') {
						builder.append(specialNames.substring(1));
					} else {
						builder.append(specialNames);
					}
				}
			}
			if (countText.length() > 0) {
				if (builder.length() != 0) {
					builder.append(",").append(countText);
				} else {
					builder.append(countText);
				}
			}
		}
		if (builder.charAt(0) == ',') builder = builder.replace(0, 0, "");
		return builder;
	}

	/**
	 * For the counted kinds the TileKind text is used as a format pattern, filled with "Có" when
	 * the count is 1 and with the number otherwise; other kinds return their text as is.
	 */
	private static String formatBetName(int ckind, int value) {
		String selectionText;
		switch (TileKind.values()[ckind]) {
		case Tom:
		case Leo:
		case TamDo:
		case Chiu:
		case ThienKhai:
		case Bon:
			String countText = value == 1 ? "Có" : String.valueOf(value);
			selectionText = String.format(TileKind.values()[ckind].toString(), countText);
			break;
		default:
			selectionText = TileKind.values()[ckind].toString();
		}
		return selectionText;
	}

	/**
	 * When positions 13 and 14 are both selected, they collapse into one "Địa Chíu Ù" label placed
	 * first and are skipped in the loop; each other listed kind is appended with a leading comma.
	 */
	private static String buildSpecialNames(ArrayList<Integer> selectedBets) {
		boolean specialCase = false;
		StringBuilder bets = new StringBuilder();
		int dia = selectedBets.indexOf(13);
		int chiu = selectedBets.indexOf(14);
		if (dia != -1 && chiu != -1) {
			specialCase = true;
			bets.append("Địa Chíu Ù");
		}
		String name = "";
		for (int i = 0; i < selectedBets.size(); i++) {
			// i is a list index, compared with the indexOf results above, not a TileKind position.
			if (specialCase && (i == chiu || i == dia)) continue;
			switch (TileKind.values()[selectedBets.get(i)]) {
			case BachThu:
			case BachThuChi:
			case ThienU:
			case UBon:
			case ThapThanh:
			case HoaRoiCuaPhat:
			case CaLoiSanDinh:
				name = formatBetName(selectedBets.get(i), 1);
				bets.append("," + name);
				break;
			case DiaU: // pass through
			case ChiuU:
				if (!specialCase) {
					name = formatBetName(selectedBets.get(i), 1);
					bets.append("," + name);
				}
				break;
			default:
				break;
			}
		}
		return bets.toString();
	}

	/**
	 * Collects the counted kinds, with the count shown as "Có" for 1 and as the number otherwise.
	 * Also collects the fixed-text kinds BachDinh, TamDo and KinhTuChi. Each entry is followed by
	 * a comma and the last comma is dropped. Example: Tom at 1 and Leo at 3 give their two
	 * formatted texts joined by one comma.
	 */
	private static String buildCountText(ArrayList<Integer> selectedBets, ArrayList<Integer> selectedCounts) {
		StringBuilder countText = new StringBuilder();
		String name;
		for (int i = 0; i < selectedBets.size(); i++) {
			int ckind = selectedBets.get(i);
			int value = selectedCounts.get(i);
			switch (TileKind.values()[ckind]) {
			case Tom:
			case Leo:
			case Chiu:
			case ThienKhai:
			case Bon: // pass through
				name = value == 1 ? "Có" : String.valueOf(value);
				name = String.format(TileKind.values()[ckind].toString(), name);
				countText.append(name).append(",");
				break;
			case BachDinh:
			case TamDo: // pass through
			case KinhTuChi:
				countText.append(TileKind.values()[ckind].toString()).append(",");
				break;
			default:
				break;
			}
		}
		return countText.length() > 0 ? countText.substring(0, countText.length() - 1) : "";
	}

	public final void setCallback(BetSubmitCallback callback) {
		this.callback = callback;
	}

	@Override
	protected final void setupViews() {
		betList = findViewById(R.id.lv_listcuoc);
		betSummary = findViewById(R.id.tv_xuongcuoc);
		betSummary.setMovementMethod(ScrollingMovementMethod.getInstance());
		timeoutView = findViewById(R.id.tv_timeout_uchan);
		selectionText = new StringBuilder();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.item_lv_textview_simple, betNames);
		betList.setAdapter(adapter);
		betList.setOnItemClickListener(itemListener);
		submitButton = findViewById(R.id.btn_submitcuoc);
		cancelButton = findViewById(R.id.btn_cancel);
		submitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		timeoutView.setText(String.valueOf(timeoutMillis));
		// A new timer is created and started each time the views are set up; each tick overwrites
		// timeoutView.
		countdown = new BetCountdownTimer(this, timeoutMillis);
		countdown.start();
	}

	@Override
	public final void dismiss() {
		super.dismiss();
		// countdown is null if the views were never set up; cancelling stops further ticks from
		// writing into the dismissed dialog's view.
		if (countdown != null) {
			countdown.cancel();
		}
	}
}
