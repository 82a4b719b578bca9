/*
 * Compound view pairing a label, whose text comes from the first attribute of the ChanLoaiU
 * styleable, with a checkbox whose state the two accessors read and write directly.
 */
package archer.client.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gamebai.phom.tienlen.xito.R.styleable;

import gamebai.phom.tienlen.xito.R;

public class ChanUType extends RelativeLayout {
	private CheckBox checkBox;

	public ChanUType(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.chan_u_item, this, true);
		TextView textView = view.findViewById(R.id.tv_nameutype);
		checkBox = view.findViewById(R.id.chb_chan_utype);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				styleable.ChanLoaiU);
		// Index 0 is read without checking whether the attribute was set, so the label shows
		// whatever that attribute holds.
		textView.setText(typedArray.getString(0));
		typedArray.recycle();
	}
	public final boolean isChecked(){
		return checkBox.isChecked();
	}
	public final void setChecked(boolean value){
		checkBox.setChecked(value);
	}
}
