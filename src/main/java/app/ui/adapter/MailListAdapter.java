/*
 * Binds mail entries to list rows for either an inbox or a sent list, chosen once by the inbox
 * flag at construction. Each row is inflated once and its views cached in a MailItemHolder tag. It
 * is then rebound from the StringListEntry at its position: a counterpart name, a shortened title,
 * a formatted time and a read or unread icon.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import archer.common.StringListEntry;
import archer.common.types.ReadStatus;
import gamebai.phom.tienlen.xito.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Bind mail informations to a mail item
 * 
 */
public final class MailListAdapter extends BaseAdapter {

	private List<StringListEntry> mails;
	private LayoutInflater inflater;
	private boolean inbox;

	public MailListAdapter(Context context, List<StringListEntry> mails, boolean inbox) {
		this.mails = mails;
		this.inbox = inbox;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return mails.size();
	}

	@Override
	public final Object getItem(int position) {
		return mails.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View rowView, ViewGroup parent) {
		MailItemHolder holder;
		if (rowView == null) {
			holder = new MailItemHolder();
			rowView = inflater.inflate(R.layout.mail_item, null);
			holder.senderTitle = (TextView) rowView
					.findViewById(R.id.tv_sendertitle);
			holder.username = (TextView) rowView
					.findViewById(R.id.tv_username);
			holder.title = rowView.findViewById(R.id.tv_title_mail);
			holder.time = rowView.findViewById(R.id.tv_mail_time);
			holder.openIcon = (ImageView) rowView
					.findViewById(R.id.img_mail_open);
			rowView.setTag(holder);
		} else
			holder = (MailItemHolder) rowView.getTag();
		StringListEntry mail = this.mails.get(position);
		// In the inbox the entry's name goes under the mail_from heading; otherwise the text from
		// joinValues goes under the mail_to heading.
		if (inbox) {
			holder.username.setText(mail.getName());
			holder.senderTitle.setText(R.string.mail_from);
		} else {
			holder.username.setText(mail.joinValues());
			holder.senderTitle.setText(R.string.mail_to);
		}
		String msg = mail.getTitle();
		// Titles over 20 characters are cut to their first 20 plus an ellipsis, so a 25-character
		// title shows 23 characters; a title of exactly 20 stays whole.
		if (msg.length() > 20) {
			msg = msg.substring(0, 20) + "...";
		}
		holder.title.setText(msg);
		// getTime2 is read as epoch milliseconds; hh with a gives a 12-hour clock with an AM/PM
		// marker.
		holder.time.setText(new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a")
				.format(new Date(mail.getTime2())));
		// Any status other than ReadStatus.Unread shows the read icon.
		holder.openIcon.setBackgroundResource(mail.getCardRef() == ReadStatus.Unread ? R.drawable.mail_unread
				: R.drawable.mail_read);
		return rowView;
	}
}
