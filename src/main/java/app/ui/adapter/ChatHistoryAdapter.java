/*
 * Shows chat history lines in a list, splitting each stored entry into a sender and a message and
 * rendering it as HTML with the sender in bold yellow.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import gamebai.phom.tienlen.xito.R;

import java.util.List;

public final class ChatHistoryAdapter extends ArrayAdapter<String> {
	private List<String> texts;
	private LayoutInflater inflater;

	public ChatHistoryAdapter(Context context, List<String> texts) {
		super(context, R.layout.fasttext_item, texts);
		this.texts = texts;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (convertView == null) {
			view = inflater.inflate(R.layout.historychat_item, null);
		} else {
			view = convertView;
		}
		// The inflated layout's root must itself be a TextView, since the whole row view is cast
		// to one.
		TextView tv = (TextView) view;
		String text = texts.get(position);
		// Entries are stored as "sender;content"
		int index = text.indexOf(";");
		// Only the first semicolon splits, so "host;a;b" gives sender "host" and content "a;b"; an
		// entry with no semicolon yields index -1, and substring then throws.
		String sayer = text.substring(0, index);
		String content = text.substring(index + 1);
		String contentHtml = String.format(
				"<b><font color=\"yellow\">%s</b></font>: %s", sayer, content);
		tv.setText(Html.fromHtml(contentHtml));
		return view;
	}
}
