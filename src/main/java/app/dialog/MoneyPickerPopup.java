/*
 * Popup offering bet amounts from GameConfig.betMoneyTable as a grid of buttons, one per cell,
 * each bound to a MoneyButtonClickListener with its row and column. The caller sets a
 * MoneyPickListener and calls showAt, which centres the measured content on screen. A picked cell
 * goes to the listener and closes the popup.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import archer.client.utils.ClientUtils;
import archer.client.utils.GameConfig;

import gamebai.phom.tienlen.xito.R;

public final class MoneyPickerPopup extends PopupWindow {
    private ViewGroup contentView;
    private Context context;
    /**
     * Package-private so MoneyButtonClickListener can read it when a button is clicked.
     */
    MoneyPickListener listener;
    private int contentHeight;
    private int contentWidth;
    private int layoutRes;

    public MoneyPickerPopup(Context context) {
        super(context);
        this.context = context;
        this.layoutRes = R.layout.popup_choosemoney;
        this.buildContent();
    }

    private void buildContent() {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contentView = (ViewGroup) inflater.inflate(this.layoutRes, null);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        int length = GameConfig.betMoneyTable.length;
        float density = ClientUtils.getScreenDensity(this.context);

        for (int i = 0; i < length; ++i) {
            LinearLayout rowLayout = new LinearLayout(this.context);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Columns also run to the row count, so the table is treated as square: each row needs
            // at least as many entries as there are rows, and any extra entries get no button.
            for (int j = 0; j < length; ++j) {
                Button button = new Button(this.context);
                // Button size and margins are in dp scaled by screen density; at density 2.0 a
                // button is 200 by 80 px with 20 px on each side.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (100.0F * density), (int) (40.0F * density));
                layoutParams.setMargins((int) (10.0F * density), (int) (10.0F * density), (int) (10.0F * density), (int) (10.0F * density));
                button.setLayoutParams(layoutParams);
                button.setText(String.valueOf(GameConfig.betMoneyTable[i][j]));
                button.setBackgroundResource(R.drawable.btn_dialog_bg);
                button.setOnClickListener(new MoneyButtonClickListener(this, i, j));
                rowLayout.addView(button);
            }

            this.contentView.addView(rowLayout);
        }

        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(this.contentView);
        // Measured once here, after the content is set, so showAt can centre the popup before it
        // has been laid out.
        this.contentView.measure(-2, -2);
        this.contentHeight = this.contentView.getMeasuredHeight();
        if (this.contentWidth == 0) {
            this.contentWidth = this.contentView.getMeasuredWidth();
        }

    }

    public final void showAt(ViewGroup minhHoa) {
        // Centres by halving the screen and content sizes; a 1280 by 720 screen with 400 by 300
        // content gives x 440 and y 210.
        this.showAtLocation(minhHoa, Gravity.NO_GRAVITY, (ClientUtils.getScreenSize(this.context)[0] / 2) - (this.contentWidth / 2), (ClientUtils.getScreenSize(this.context)[1] / 2) - (this.contentHeight / 2));
    }

    public final void setListener(MoneyPickListener listener) {
        this.listener = listener;
    }
}
