/*
 * Lists players' drop-word log entries: onCreateView inflates the list with its empty-state view,
 * and showLog, which needs that view to exist, fills it.
 */
package ab.bc.ui;

import app.ui.adapter.DropWordLogAdapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import archer.common.PlayerInfo2;

import gamebai.phom.tienlen.xito.R;

import java.util.List;

public class DropwordLogFragment extends Fragment {
	private ListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater
				.inflate(R.layout.dropwordlog, container, false);
		listView = view.findViewById(R.id.lv_playerdropword);
		
		View emptyView = view.findViewById(R.id.empty_list_view);
		// The empty view shows while the list has no adapter or no rows.
		listView.setEmptyView(emptyView);
		

		return view;
	}

	public final void showLog(List<PlayerInfo2> objects) {
		// Each call installs a new adapter over the given list, replacing any earlier one.
		listView.setAdapter(new DropWordLogAdapter(getActivity(),
				objects));
	}
}
