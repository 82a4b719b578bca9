/*
 * Builds MailListAdapter once in inbox mode (true) and once in sent mode (false), each with one
 * entry. It checks the label over the name, the name shown, and how a long title is shortened.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import archer.common.StringListEntry;
import archer.common.types.ReadStatus;
import gamebai.phom.tienlen.xito.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MailListAdapterTest {

	/** The inbox row names the sender, the sent row the receivers; long titles are cut. */
	@Test
	public void inboxShowsSenderAndSentShowsReceivers() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// In inbox mode the first constructor argument is shown as the sender's name.
		StringListEntry received = new StringListEntry("lan", null);
		received.setTitle("Hẹn gặp lại ở bàn Phỏm tối nay");
		received.setCardRef(ReadStatus.Unread);
		StringListEntry sent = new StringListEntry("Chào", null);
		sent.setTitle("Chào");
		// In sent mode the receivers come from setValues and are shown joined with a semicolon, as
		// asserted below.
		sent.setValues(Arrays.asList("an", "binh"));
		sent.setCardRef(ReadStatus.Read);

		View row = new MailListAdapter(activity, Collections.singletonList(received), true).getView(0, null, null);
		assertEquals(activity.getString(R.string.mail_from), text(row, R.id.tv_sendertitle));
		assertEquals("lan", text(row, R.id.tv_username));
		// The long title is cut after "Ph" and ends with three dots.
		assertEquals("Hẹn gặp lại ở bàn Ph...", text(row, R.id.tv_title_mail));

		row = new MailListAdapter(activity, Collections.singletonList(sent), false).getView(0, null, null);
		assertEquals(activity.getString(R.string.mail_to), text(row, R.id.tv_sendertitle));
		assertEquals("an;binh", text(row, R.id.tv_username));
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
