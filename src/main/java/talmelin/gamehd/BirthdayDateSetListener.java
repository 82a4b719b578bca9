/*
 * Turns a date picked in the birthday dialog into the profile fragment's pendingDate and shows it
 * formatted.
 */
package talmelin.gamehd;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import archer.client.utils.ClientUtils;

import java.util.Date;

final class BirthdayDateSetListener
    implements DatePickerDialog.OnDateSetListener
{
    final ProfileInfoFragment fragment;
    
    BirthdayDateSetListener(final ProfileInfoFragment f) {
        fragment = f;
    }
    
    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The deprecated Date constructor counts years from 1900 and months from 0, matching
        // DatePicker's 0-based month: 15 May 1990 arrives as (1990, 4, 15) and becomes Date(90, 4,
        // 15).
        @SuppressWarnings("deprecation")
        Date newDate = new Date(year - 1900, monthOfYear, dayOfMonth);
        fragment.pendingDate = newDate;
        // pendingDate is stored even when the birthday label is null, so the choice is kept before
        // the view exists.
        if (fragment.birthday != null) {
            
            fragment.birthday.setText(ClientUtils.formatDate(fragment.pendingDate));
        }
    }
}
