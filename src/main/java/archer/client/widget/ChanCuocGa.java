/*
 * Compound view that inflates a title label and a spinner, fills both from XML attributes read in
 * the constructor, and exposes the spinner's selected position for reading and writing. The
 * spinner only gets items when the comma-separated attribute is present; otherwise it stays
 * without an adapter.
 */
package archer.client.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import gamebai.phom.tienlen.xito.R.styleable;

import gamebai.phom.tienlen.xito.R;

import java.util.ArrayList;
import java.util.List;

public class ChanCuocGa extends RelativeLayout {

	private Spinner spinner;
	private Context context;
	public ChanCuocGa(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.chan_cuocga, this, true);
		TextView textView = (TextView) view
				.findViewById(R.id.tv_cuocga_title);
		spinner = view.findViewById(R.id.spin_cuocga);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				styleable.CuocGaChan);
		// getIndexCount covers only attributes actually set in XML, so an absent title or value
		// list is skipped; the case labels are positions in the CuocGaChan styleable array.
		final int N = typedArray.getIndexCount();
		for (int i = 0; i < N; i++) {
			int attr = typedArray.getIndex(i);
			switch (attr) {
			case 0: // title text
				textView.setText(typedArray.getString(attr));
				break;
			case 1: // comma-separated spinner values
				fillSpinner(typedArray.getString(attr), spinner);
				break;
			default:
				break;
			}

		}
		// Recycling returns the TypedArray to the shared pool, so it must not be read after this
		// point.
		typedArray.recycle();
	}

	private void fillSpinner(String txt, Spinner spinner) {
		// Values are split on commas with no trimming: "1,2,5" gives three items, while "1, 2"
		// keeps the leading space in " 2".
		String[] split = txt.split(",");
		List<String> list = new ArrayList<String>();
		for (String s : split) {
			list.add(s);
		}
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, list);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(dataAdapter);
	}

	public final int getSelectedPosition() {
		return spinner.getSelectedItemPosition();
	}
	public final void setSelectedPosition(int position){
		spinner.setSelection(position);
	}
}
