/*
 * Closes its EventDialog when the close image is clicked.
 */
package app.dialog;

import android.view.View;

final class EventCloseListener implements View.OnClickListener {
		private final EventDialog owner;

		EventCloseListener(EventDialog owner) {
			this.owner = owner;
		}

		@Override
		public final void onClick(View v) {
			owner.dismiss();
		}
	}
