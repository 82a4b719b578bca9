/*
 * Base for fragments that show a simple list. onCreateView calls loadItems first, then inflates
 * the layout and sets createAdapter's result only if items is non-null, and each item click is
 * forwarded to the subclass's onClick. Subclasses must set items in loadItems, since createAdapter
 * reads it.
 */
package ab.bc.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import gamebai.phom.tienlen.xito.R;

import java.util.List;

public abstract class ListViewFragment extends Fragment implements
		AdapterView.OnItemClickListener {
	protected List<Integer> items;

	protected abstract void onClick(AdapterView<?> parent, View view,
			int position, long id);

	protected abstract void loadItems();

	protected abstract BaseAdapter createAdapter();

	@Override
	public View onCreateView(final LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		loadItems();

		View view = inflater
				.inflate(R.layout.listview_simple, container, false);

		ListView lv = view.findViewById(R.id.lv);
		lv.setOnItemClickListener(this);
		// If loadItems left items null, the list gets no adapter but still has its click listener.
		if (items != null) {
			lv.setAdapter(createAdapter());
		}

		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		onClick(parent, view, position, id);
	}
}
