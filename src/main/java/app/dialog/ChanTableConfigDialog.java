/*
 * Dialog that edits an ExtendedTableSettings for a Chan table across three pages stacked in one
 * FrameLayout. The pages are general settings (password, bet money, player count), four ChanCuocGa
 * bet pickers and two ChanUType toggles. setupViews picks the mode from the current game's Tier,
 * builds the pages, wires all five buttons to one ChanTabClickListener and loads the settings into
 * the widgets. onOk writes the widgets back into the same settings object and reports
 * RESULT_CONFIRM to the listener. In SOLO mode the general page and its button are hidden and its
 * inputs are never looked up, so each use of them sits behind the same tier check.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import archer.client.model.ExtendedTableSettings;
import archer.client.utils.ClientUtils;
import archer.client.utils.MessageUtils;
import archer.client.utils.TableSize;
import archer.client.widget.ChanCuocGa;
import archer.client.widget.ChanUType;
import archer.common.Tier;
import archer.common.TierUtils;

import gamebai.phom.tienlen.xito.R;

import org.network.core.client.GameClient;

public final class ChanTableConfigDialog extends BaseDialog {
    /**
     * One listener instance serves all five buttons and switches on the clicked view's id.
     */
    private View.OnClickListener tabClickListener = new ChanTabClickListener(this);
    private Context context;
    private ExtendedTableSettings table;
    private EditText betMoneyInput;
    private EditText passwordInput;
    /**
     * The three pages and tableType are package-private because ChanTabClickListener reads them to
     * switch tabs.
     */
    View settingTab;
    View betTab;
    View uTypeTab;
    Tier tableType;
    private RadioGroup playerCountGroup;
    private ResultListener listener;

    public ChanTableConfigDialog(Context context, ExtendedTableSettings settings) {
        super(context, R.layout.chan_table_config);
        this.context = context;
        this.table = settings;
    }

    protected final void onCancel() {
        this.dismiss();
    }

    protected final void onOk() {
        // Non-SOLO only: in SOLO mode passwordInput, betMoneyInput and playerCountGroup are null.
        if (this.tableType != Tier.SOLO) {
            String password = this.passwordInput.getText().toString();
            this.table.setLabel(password == null ? null : password);
            int betMoney = -1;

            // An empty or non-numeric entry throws NumberFormatException and leaves betMoney at
            // -1, so it is rejected like a negative amount; "0" is accepted.
            try {
                betMoney = Integer.parseInt(this.betMoneyInput.getText().toString());
            } catch (NumberFormatException ignored) {
            }

            // A rejected bet leaves bet money and table size unchanged, but the password set above
            // is already stored.
            if (betMoney < 0) {
                MessageUtils.showMessage(this.getContext(), R.string.msg_invalid_bet_money);
            } else {
                // The base amount takes the previous bet money, so it must be read before
                // setTimeout overwrites it.
                this.table.setRetryCount(this.table.getTimeout());
                this.table.setTimeout(betMoney);

                int playerCount;
                // Maps the checked radio button to a size; no selection (-1) or any unlisted id
                // falls to the default of 4.
                switch (this.playerCountGroup.getCheckedRadioButtonId()) {
                    case R.id.radiobt_2player:
                        playerCount = 2;
                        break;
                    case R.id.radiobt_3player:
                        playerCount = 3;
                        break;
                    case R.id.radiobt_5player:
                        playerCount = 5;
                        break;
                    case R.id.radiobt_6player:
                        playerCount = 6;
                        break;
                    default:
                    case R.id.radiobt_4player:
                        playerCount = 4;
                        break;
                }

                this.table.setTableSize((byte) playerCount);
            }
        }

        int firstValue = this.getBetValue(R.id.cuocga1);
        int secondValue = this.getBetValue(R.id.cuocga2);
        int thirdValue = this.getBetValue(R.id.cuocga3);
        int fourthValue = this.getBetValue(R.id.cuocga4);
        boolean firstBUType = this.isUType(R.id.chan_utype1);
        boolean secondBUType = this.isUType(R.id.chan_utype2);
        this.table.setFirstValue(firstValue);
        this.table.setSecondValue(secondValue);
        this.table.setThirdValue(thirdValue);
        this.table.setFourthValue(fourthValue);
        this.table.setEnabled(firstBUType);
        // The second toggle is stored inverted, and setupViews loads it with !isActive(), so a
        // save-and-reopen keeps the state the player saw.
        this.table.setActive(!secondBUType);
        // Only OK notifies the listener; onCancel dismisses without a result.
        if (this.listener != null) {
            this.listener.onResult(ActionDialog.RESULT_CONFIRM);
        }

        this.dismiss();
    }

    @Override
    protected final void setupViews() {
        // tableType must be set before the rest of setup, because page visibility, the highlighted
        // tab and setupTabButton all depend on it.
        this.tableType = TierUtils.tierOf(GameClient.getInstance().getGameId());
        FrameLayout container = this.findViewById(R.id.fm_container);
        this.settingTab = LayoutInflater.from(this.context).inflate(R.layout.base_gamesetting, null);
        container.addView(this.settingTab);
        this.settingTab.setVisibility(this.tableType == Tier.SOLO ? View.GONE : View.VISIBLE);
        if (this.tableType != Tier.SOLO) {
            // These lookups go through the dialog, which reaches them only because settingTab was
            // added to the container above.
            this.passwordInput = this.findViewById(R.id.txtPassword);
            this.betMoneyInput = this.findViewById(R.id.txtBetMoney);
            this.tableType = TierUtils.tierOf(GameClient.getInstance().getGameId());
            this.playerCountGroup = this.findViewById(R.id.radio_container);
            if (this.tableType == Tier.SOLO) {
                this.playerCountGroup.setVisibility(View.GONE);
                this.findViewById(R.id.txtNumberOfPlayer).setVisibility(View.GONE);
            } else if (this.table.getTableType() == TableSize.TABLE6) {
                ((RadioButton) this.findViewById(R.id.radiobt_5player)).setVisibility(View.VISIBLE);
                ((RadioButton) this.findViewById(R.id.radiobt_6player)).setVisibility(View.VISIBLE);
            }
        }

        // The tab highlighted at first matches the page shown at first: the bet page in SOLO mode,
        // the settings page otherwise.
        this.findViewById(this.tableType == Tier.SOLO ? R.id.btn_group2 : R.id.btn_group1).setBackgroundResource(R.drawable.btn_chantab_selected);
        this.betTab = LayoutInflater.from(this.context).inflate(R.layout.chan_tab2, null);
        container.addView(this.betTab);
        this.betTab.setVisibility(this.tableType == Tier.SOLO ? View.VISIBLE : View.GONE);
        this.uTypeTab = LayoutInflater.from(this.context).inflate(R.layout.chan_tab3, null);
        container.addView(this.uTypeTab);
        this.uTypeTab.setVisibility(View.GONE);
        this.setupTabButton(R.id.btn_group1);
        this.setupTabButton(R.id.btn_group2);
        this.setupTabButton(R.id.btn_group3);
        this.setupTabButton(R.id.btn_chansetting_ok);
        this.setupTabButton(R.id.btn_chansetting_cancel);
        if (this.table != null) {
            if (this.tableType != Tier.SOLO) {
                this.betMoneyInput.setText(String.valueOf(this.table.getTimeout()));
                if (this.table.getLabel() != null) {
                    this.passwordInput.setText(this.table.getLabel());
                }

                // The radio index is table size minus two, so size 2 checks child 0 and size 6
                // checks child 4; the group's children must be in size order starting at two
                // players.
                int idx = this.table.getTableSize() - 2;
                ((RadioButton) this.playerCountGroup.getChildAt(idx)).setChecked(true);
            }

            this.setBetValue(R.id.cuocga1, this.table.getFirstValue());
            this.setBetValue(R.id.cuocga2, this.table.getSecondValue());
            this.setBetValue(R.id.cuocga3, this.table.getThirdValue());
            this.setBetValue(R.id.cuocga4, this.table.getFourthValue());
            this.setUType(R.id.chan_utype1, this.table.isEnabled());
            this.setUType(R.id.chan_utype2, !this.table.isActive());
        }

    }

    private void setupTabButton(int id) {
        Button btn = this.findViewById(id);
        if (this.tableType == Tier.SOLO && id == R.id.btn_group1) {
            btn.setVisibility(View.GONE);
        }

        btn.setOnClickListener(this.tabClickListener);
    }

    private int getBetValue(int id) {
        // Lookups are scoped to the page that holds the widget, and the value is read whether or
        // not that page is visible.
        return ((ChanCuocGa) this.betTab.findViewById(id)).getSelectedPosition();
    }

    private void setBetValue(int id, int betValue) {
        ((ChanCuocGa) this.betTab.findViewById(id)).setSelectedPosition(betValue);
    }

    private boolean isUType(int id) {
        return ((ChanUType) this.uTypeTab.findViewById(id)).isChecked();
    }

    private void setUType(int id, boolean value) {
        ((ChanUType) this.uTypeTab.findViewById(id)).setChecked(value);
    }

    @Override
    public final void configureWindow() {
        super.configureWindow();
        // The window takes 60% of the first getScreenSize entry and 80% of the second, truncated
        // to int; for 1920 and 1080 that gives 1152 by 864.
        int dialogWidth = (int) ((double) ClientUtils.getScreenSize(this.context)[0] * 0.6);
        int dialogHeight = (int) ((double) ClientUtils.getScreenSize(this.context)[1] * 0.8);
        this.getWindow().setLayout(dialogWidth, dialogHeight);
    }

    public final void setListener(ResultListener listener) {
        this.listener = listener;
    }
}
