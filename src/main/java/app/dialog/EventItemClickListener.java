/*
 * Replaces the EventDialog content text with the content of the clicked event, using the click
 * position as the index into the owner's events list.
 */
package app.dialog;

import android.view.View;
import android.widget.AdapterView;

final class EventItemClickListener implements AdapterView.OnItemClickListener {
		private final EventDialog owner;

		EventItemClickListener(EventDialog owner) {
			this.owner = owner;
		}

		@Override
		public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        	owner.eventContent.setText(owner.events.get(position).getContent());
		}
	}
