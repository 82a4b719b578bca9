/*
 * Keeps the shared EventDialog.showEventPopup flag opposite to the not-show-again checkbox.
 */
package app.dialog;

import android.widget.CompoundButton;

final class NotShowCheckListener implements CompoundButton.OnCheckedChangeListener {
		private final EventDialog owner;

		NotShowCheckListener(EventDialog owner) {
			this.owner = owner;
		}

		@Override
		public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Checking the box sets the flag to false and unchecking sets it back to true.
			EventDialog.showEventPopup = !isChecked;
		}
	}
