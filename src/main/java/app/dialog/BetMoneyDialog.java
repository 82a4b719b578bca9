/*
 * Bet entry dialog whose three radio buttons offer 3, 5 and 10 times the minimum bet, by child
 * index 0, 1 and 2. A nonzero current bet prefills the input and checks any button whose amount
 * matches it.
 */
package app.dialog;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import archer.client.utils.ClientUtils;

import gamebai.phom.tienlen.xito.R;

public final class BetMoneyDialog extends TextInputDialog
{

	public BetMoneyDialog(Context context, DialogType dialogType, String title, int minimumBet, int currentBet)
	{
		super(context, R.layout.dlg_bet_money, dialogType, 2, title);
		baseAmount = minimumBet;
		selectedAmount = currentBet;
	}

	protected final void setupViews()
	{
		super.setupViews();
		betGroup = findViewById(R.id.rg_betmoney_container);
		// The threshold tests only the x3 value: 400 gives 1200, so all three labels use the short
		// format, while 300 gives 900, 1500 and 3000 written in full.
		if(baseAmount * 3 > 1000)
		{
			((RadioButton)betGroup.getChildAt(0)).setText(ClientUtils.formatShortCount(baseAmount * 3));
			((RadioButton)betGroup.getChildAt(1)).setText(ClientUtils.formatShortCount(baseAmount * 5));
			((RadioButton)betGroup.getChildAt(2)).setText(ClientUtils.formatShortCount(baseAmount * 10));
		} else
		{
			((RadioButton)betGroup.getChildAt(0)).setText(Integer.toString(baseAmount * 3));
			((RadioButton)betGroup.getChildAt(1)).setText(Integer.toString(baseAmount * 5));
			((RadioButton)betGroup.getChildAt(2)).setText(Integer.toString(baseAmount * 10));
		}
		// Zero means there is no current bet to show.
		if(selectedAmount != 0)
		{
			inputField.setText(String.valueOf(selectedAmount));
			if(selectedAmount == baseAmount * 3)
				((RadioButton)betGroup.getChildAt(0)).setChecked(true);
			if(selectedAmount == baseAmount * 5)
				((RadioButton)betGroup.getChildAt(1)).setChecked(true);
			if(selectedAmount == baseAmount * 10)
				((RadioButton)betGroup.getChildAt(2)).setChecked(true);
		}
		// Attached after the preselection, so the setChecked calls above do not rewrite the field.
		betGroup.setOnCheckedChangeListener(new BetCheckedListener(this));
	}

	int baseAmount;
	private RadioGroup betGroup;
	private int selectedAmount;
}
