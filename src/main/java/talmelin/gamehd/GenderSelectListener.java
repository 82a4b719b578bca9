/*
 * Stores the picked gender code in the profile fragment and shows the matching label.
 */
package talmelin.gamehd;

import app.dialog.GenderListener;
import gamebai.phom.tienlen.xito.R;

final class GenderSelectListener 
    implements GenderListener 
{
    final ProfileInfoFragment fragment;
    
    GenderSelectListener(final ProfileInfoFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(int gender) {
        fragment.gender = (byte) gender;
        // Code 0 is male and 1 is female. Any other code, such as 2, shows the unknown label while
        // the raw value is still stored as a byte.
        if (gender == 0) {
            fragment.sex.setText(R.string.profile_gender_male);
        } else if (gender == 1) {
            fragment.sex.setText(R.string.profile_gender_female);
        } else {
            fragment.sex.setText(R.string.profile_gender_unknown);
        }
    }
}
