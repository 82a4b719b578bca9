/*
 * Maps the radio button the user checks in GenderDialog to a number and passes it to the dialog's
 * listener. Male maps to 0, female to 1, and any other id to 2. The dialog is then dismissed.
 */
package app.dialog;

import android.widget.RadioGroup;

import gamebai.phom.tienlen.xito.R;

final class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {
		private final GenderDialog owner;

		GenderCheckListener(GenderDialog owner) {
			this.owner = owner;
		}

		@Override
		public final void onCheckedChanged(RadioGroup group, int checkedId) {
			int gender = 2;
			switch (checkedId) {
			case R.id.rb_male:
				gender = 0;
				break;
			case R.id.rb_female:
				gender = 1;
				break;
			}
			
			// The listener must be set before any selection, or this call throws.
			owner.listener.onClick(gender);
			owner.dismiss();			
		}
	}
