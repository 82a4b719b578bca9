/*
 * Shows a radio group for choosing a gender, with the current value pre-checked. Each later change
 * is reported through GenderListener by GenderCheckListener, which then closes the dialog.
 */
package app.dialog;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import gamebai.phom.tienlen.xito.R;

/**
 * Dialog cho nguoi dung chon gioi tinh
 */

public final class GenderDialog extends BaseDialog 
{	
	private RadioGroup genderGroup;
	private int selectedGender;
	GenderListener listener;
	
	public GenderDialog(Context context, int gender) 
	{
		super(context, R.layout.dlg_gender_selection);
		selectedGender = gender;
	}

	@Override
	protected final void setupViews() 
	{		
		genderGroup = findViewById(R.id.radio_container);
		// The stored value is used as a child index, so 0 checks the first button and 1 the
		// second.
		RadioButton rbButton = (RadioButton)genderGroup.getChildAt(selectedGender);
		rbButton.setChecked(true);
		
		// The listener is attached after the initial check so that preselecting does not fire a
		// report and close the dialog.
		genderGroup.setOnCheckedChangeListener(new GenderCheckListener(this));
		
	}
	
	public final void setGenderListener(GenderListener _listener)
	{
		listener = _listener;
	}
}
