/*
 * Lets the player edit a table's TableSettings. setupViews fills the inputs from those settings.
 * The player-count choices depend on the room tier and on the table type. onConfirm writes the
 * edited values back into the same TableSettings object. The window size is set from the screen
 * size in configureWindow.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import archer.client.model.TableSettings;
import archer.client.utils.ClientUtils;
import archer.client.utils.MessageUtils;
import archer.client.utils.TableSize;
import archer.common.Tier;
import archer.common.TierUtils;
import gamebai.phom.tienlen.xito.R;
import org.network.core.client.GameClient;

/**
 * Dialog cho nguoi choi thiet lap mot ban choi
 */
public final class GameSettingDialog extends ActionDialog
{
	private EditText passwordInput;
	private EditText betMoneyInput;
	private RadioGroup playerCountGroup;

	private TableSettings settings;
	
	public GameSettingDialog(Context context, DialogType dialogType, TableSettings _settings)
	{
		super(context, R.layout.dlg_gamesetting, dialogType);		
		settings = _settings;
	}
	
	@Override
	protected final void setupViews()
	{
		super.setupViews();
		
		passwordInput = findViewById(R.id.txtPassword);
		betMoneyInput = findViewById(R.id.txtBetMoney);
		
		Tier tier = TierUtils.tierOf(GameClient.getInstance().getRoomId());
		
		playerCountGroup = findViewById(R.id.radio_container);
		// SOLO rooms hide both the player-count radio group and its label.
		if(tier == Tier.SOLO)
		{
			playerCountGroup.setVisibility(View.GONE);
			findViewById(R.id.txtNumberOfPlayer).setVisibility(View.GONE);
		}
		else
		{
			// Only TABLE6 tables reveal the 5- and 6-player options.
			if(settings.getTableType() == TableSize.TABLE6)
			{
				RadioButton btn_5player = findViewById(R.id.radiobt_5player);
				RadioButton btn_6player = findViewById(R.id.radiobt_6player);
				
				btn_5player.setVisibility(View.VISIBLE);
				btn_6player.setVisibility(View.VISIBLE);
		
			}
		}
		
		if(settings != null)
		{
			// The bet field is prefilled from the settings' timeout value, which onConfirm writes
			// back.
			betMoneyInput.setText(String.valueOf(settings.getTimeout()));
			if(settings.getLabel() != null)
				passwordInput.setText(settings.getLabel());
	
			// The child index is the table size minus two, so size 2 checks the first radio child
			// and size 4 the third.
			int index = settings.getTableSize() - 2;
			RadioButton radiobt = (RadioButton)playerCountGroup.getChildAt(index);
			radiobt.setChecked(true);
		}
	}

	@Override
	public final void configureWindow()
	{
		super.configureWindow();
		// On a 1920 by 1080 screen this gives a window of 1152 by 864.
		int width = (int)(0.6 * ClientUtils.getScreenSize(context)[0]);
		int height = (int)(0.8 * ClientUtils.getScreenSize(context)[1]);
		getWindow().setLayout(width, height);
	}
	
	@Override
	public final void onConfirm() {		
			
		String password = passwordInput.getText().toString();
		// The label is stored before the bet is checked, so it stays changed even when the bet is
		// rejected.
		settings.setLabel(password == null ? null : password);

		// Stays -1 when parsing fails, so non-numeric, empty or overflowing text is rejected by
		// the same test as negative values.
		int betMoney = -1;
		try
		{
			betMoney = Integer.parseInt(betMoneyInput.getText().toString());
		} catch (NumberFormatException nfe) {
		
		}
		
		if (betMoney < 0) {
			MessageUtils.showMessage(getContext(), R.string.msg_invalid_bet_money);
			return;
		}
		else
		{
			// The previous timeout is copied into the retry count before the new bet replaces it.
			settings.setRetryCount(settings.getTimeout());
			settings.setTimeout(betMoney);			
		}
		
		// so nguoi choi toi da
		
		int playerCount = 4;
		// If the checked id matches none of the cases, including when nothing is checked, the
		// count stays at the default of 4.
		switch (playerCountGroup.getCheckedRadioButtonId()) {
		case R.id.radiobt_2player:
			playerCount = 2;
			break;
		case R.id.radiobt_3player:
			playerCount = 3;
			break;
		case R.id.radiobt_4player:
			playerCount = 4;
			break;	
		case R.id.radiobt_5player:
			playerCount = 5;
			break;
		case R.id.radiobt_6player:
			playerCount = 6;			
			break;
		
		}
		settings.setTableSize((byte) playerCount);
	}
}
