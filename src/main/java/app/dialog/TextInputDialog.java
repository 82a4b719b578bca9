/*
 * Dialog that asks for one value. setupViews shows a title and applies an input type to the edit
 * field. onConfirm copies the field's text into inputValue, and getInputValue reads it back.
 */
package app.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import gamebai.phom.tienlen.xito.R;

/**
 * Dialog cho phep nguoi dung nhap vao mot gia tri
 */

public class TextInputDialog extends ActionDialog
{
	protected TextView titleView;
	protected EditText inputField;
	protected String inputValue;
	/**
	 * An input type value passed to EditText.setInputType, for example a text or number type.
	 */
	private int inputType;
	private String inputTitle;
	
	public TextInputDialog(Context context, int resource, DialogType type, int _inputType, String _inputTitle) 
	{
		super(context, resource, type);
		
		inputType = _inputType;
		inputTitle = _inputTitle;
	}

	@Override
	protected void setupViews() 
	{
		super.setupViews();
		
		titleView = findViewById(R.id.dlg_input_title);
		titleView.setText(inputTitle);
		
		inputField = findViewById(R.id.dlg_input_value);
		inputField.setInputType(inputType);
	}
	
	/**
	 * Returns null until onConfirm has run at least once.
	 */
	public final String getInputValue()
	{
		return inputValue;
	}

	@Override
	protected final void onConfirm()
	{
		inputValue = inputField.getText().toString();
	}
}
