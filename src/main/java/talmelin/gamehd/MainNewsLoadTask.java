/*
 * Downloads the news and informs HTML from the portal host in the background and hands them to the
 * activity to parse and save. Then, on the UI thread, it decides whether to show the news in an
 * EventDialog. That choice reads a per-day flag in shared preferences, which
 * MainNewsDismissListener writes when the dialog closes.
 */
package talmelin.gamehd;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.dialog.EventDialog;
import archer.client.utils.GameConfig;

import org.network.core.client.GameClient;

final class MainNewsLoadTask extends AsyncTask<Object, Void, Void> {
	final MainActivity activity;
	private String newsHtml;
	private String informsHtml;

	MainNewsLoadTask(MainActivity activity) {
		this.activity = activity;
		this.newsHtml = "";
		this.informsHtml = "";
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Object... params) {
		// Both fetches share one try, so a failure in the first skips the second as well as the
		// parse and save; the exception is only printed.
		try {
			this.newsHtml = MainActivity.fetchUrl("http://" + GameConfig.portalHost + "/metadata/newshtml.html");
			this.informsHtml = MainActivity.fetchUrl("http://" + GameConfig.portalHost + "/metadata/informs.html");
			this.activity.parseNews(this.newsHtml);
			this.activity.saveInforms(this.informsHtml);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Void result) {
		super.onPostExecute(result);

		if (this.activity.news == null || this.activity.news.size() == 0) {
			return;
		}

		boolean showEvent = true;
		// Without a daily bonus request, a single news item is never shown, and otherwise the last
		// item is dropped before showing, once the per-day flag allows it.
		if (!this.activity.dailyBonusRequested) {
			if (this.activity.news.size() == 1) {
				return;
			}

			SharedPreferences prefs = this.activity.getApplicationContext().getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
			Date now = Calendar.getInstance().getTime();
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
			String today = sdf.format(now);

			if (!prefs.contains("showPopupEvent")) {
				// Key doesn't exist — set default
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("showPopupEvent", String.valueOf(today) + ";" + 1).commit();
				showEvent = true;
			} else {
				// Key exists — read stored value
				String stored = prefs.getString("showPopupEvent", String.valueOf(today) + ";" + 1);
				String[] parts = stored.split(";");
				// The stored flag counts only for today: a value from another day, or one that
				// does not split into exactly two parts, gives true. For example, today's date
				// followed by ";0" hides the popup, and followed by ";1" shows it.
				showEvent = (parts != null && parts.length == 2 && parts[0].equals(today))
						? Integer.parseInt(parts[1]) != 0
						: true;
			}

			if (!showEvent) {
				return;
			}

			this.activity.news.remove(this.activity.news.size() - 1);
		}

		// The dialog is shown only while the client is connected and at least one item remains
		// after the removal.
		if (GameClient.getInstance().connected && this.activity.news.size() > 0) {
			this.activity.progressDialog = new EventDialog(this.activity, this.activity.news);
			this.activity.progressDialog.show();
			this.activity.progressDialog.setOnDismissListener(new MainNewsDismissListener(this));
		}
	}
}
