/*
 * Writes a multiple of the bet dialog's base amount into its input field when a bet radio button
 * is checked.
 */
package app.dialog;

import android.widget.RadioGroup;

import gamebai.phom.tienlen.xito.R;

final class BetCheckedListener
	implements android.widget.RadioGroup.OnCheckedChangeListener
{

	BetCheckedListener(BetMoneyDialog betMoneyDialog)
	{
		dialog = betMoneyDialog;
	}

	public final void onCheckedChanged(RadioGroup group, int checkedId)
	{
		switch(checkedId)
		{
		default:
			break;

		// A base of 200 gives 600 here, 1000 for x5 and 2000 for x10; other ids leave the field as
		// it is.
		case R.id.rd_betmoney_x3: 
			dialog.inputField.setText(String.valueOf(dialog.baseAmount * 3));
			break;

		case R.id.rd_betmoney_x5: 
			dialog.inputField.setText(String.valueOf(dialog.baseAmount * 5));
			break;

		case R.id.rd_betmoney_x10: 
			dialog.inputField.setText(String.valueOf(dialog.baseAmount * 10));
			break;
		}
	}

	final BetMoneyDialog dialog;
}
