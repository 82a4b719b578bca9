/*
 * Lists notices and opens the chosen one in a web view. createHandler posts a list request and
 * installs a HistoryHandler, and showServers hands the received records to the UI thread. A click
 * sends the record's priority to the server as an event id, then starts WebViewActivity with the
 * record's body as the start page. The static helpers download an events index over HTTP,
 * accepting gzip, and extract values from it with regular expressions keyed by event id.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.ui.adapter.EventListAdapter;
import app.game.callback.ServerListView;
import app.net.handler.BaseHandler;
import app.net.handler.HistoryHandler;
import archer.client.model.NoticeRecord;
import archer.client.utils.ClientUtils;
import archer.client.utils.GameConfig;
import archer.common.ExecutorHolder;
import org.protocol.core.data.MessageType;
import org.network.core.client.GameClient;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;
import org.network.core.data.GameRequest;
import org.game.net.data.GameRequestImpl;

import gamebai.phom.tienlen.xito.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class EventHtmlListActivity extends BaseActivity implements ServerListView, AdapterView.OnItemClickListener {

	ListView listView;
	EventListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eventhtmllist); 
		setupHeader(ClientUtils.getResourceString(this, R.string.game_text_thongbao), false);

		listView = findViewById(R.id.lv_eventhtmllist);
		listView.setEmptyView(findViewById(R.id.empty_list_view));
		listView.setOnItemClickListener(this);
	}

	@Override
	protected final BaseHandler createHandler() {
		postTask(new SendEventListRequestRunnable(this));
		BaseHandler controller = new HistoryHandler(this); 
		return controller;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NoticeRecord eventRecord = (NoticeRecord) parent.getItemAtPosition(position);
		if (eventRecord != null) {
			// The record's priority is what goes to the server as the event id.
			int eventId = eventRecord.getPriority();

			GameRequest<MessageType> req = new GameRequestImpl();
			req.write(eventId);//Event Id.
			GameMessage gameMessage = MessageSender.build(req, -86);
			GameClient.getInstance().send(gameMessage);

			Intent intent = new Intent(this, WebViewActivity.class);
			// The body of the record, not a fetched URL, is used as the start page.
			intent.putExtra("START_PAGE_URL_KEY", eventRecord.getBody());
			startActivity(intent);
		}
	}

	@Override
	public final void showServers(List<NoticeRecord> items) {
		hideLoading2();

		// update UI
		runOnUiThread(new EventHtmlListUpdateRunnable(this, items));		
	}

	/**
	 * Runs on the shared executor so the blocking download, up to 10 s to connect plus 10 s per
	 * read, stays off the calling thread.
	 */
	static void loadEventDetails(EventHtmlListActivity activity, List list) {
		ExecutorHolder.getExecutor().execute(new EventHtmlFetchRunnable(activity, list));
	}

	/**
	 * A failed download is printed and returns null, the same result as a missing tag, so callers
	 * cannot tell the two apart.
	 */
	public static String fetchEventHtml(int eventId) {
		String regex = null;
		try {
			String allindex = fetchUrl("http://" + GameConfig.eventHost + "/metadata/eventhtmls.html");
			// With eventId 12 the pattern seeks a meta tag with eventDescId="12"; the lazy group
			// stops at the first closing meta tag after it, and find takes the first match.
			Pattern p = Pattern.compile(String.format(".*?<meta eventDescId=\"%s\">(.*?)</meta>.*?", eventId), Pattern.DOTALL);
			Matcher m = p.matcher(allindex);
			if (m.find()) {
				regex = m.group(1);
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return regex;	
	}

	/**
	 * Downloads the full index again on each call; nothing is cached between calls.
	 */
	public static String fetchEventUrl(int eventId) {
		String regex = null;
		try {
			String allindex = fetchUrl("http://" + GameConfig.eventHost + "/metadata/eventhtmls.html");
			regex = findEventUrl(allindex, eventId);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return regex;	
	}

	/**
	 * Works on index text already fetched and does no network work, unlike fetchEventHtml and
	 * fetchEventUrl; returns null when no tag matches.
	 */
	static String findEventTitle(String allindex, int eventId) {
		Pattern p = Pattern.compile(String.format(".*?<meta eventTitleId=\"%s\">(.*?)</meta>.*?", eventId), Pattern.DOTALL);
		Matcher m = p.matcher(allindex);
		String regex = null;
		if (m.find()) {
			regex = m.group(1);
		}
		return regex;
	}

	static String findEventUrl(String allindex, int eventId) {
		Pattern p = Pattern.compile(String.format(".*?<meta eventUrlId=\"%s\">(.*?)</meta>.*?", eventId), Pattern.DOTALL);
		Matcher m = p.matcher(allindex);
		String regex = null;
		if (m.find()) {
			regex = m.group(1);
		}
		return regex;
	}

	public static String fetchUrl(String urlString) throws IOException, URISyntaxException {
		String str= "";
		URL oURL;
		HttpGet httpRequest;
		DefaultHttpClient httpclient;

		// toURI throws URISyntaxException for a URL that is not a valid URI, which is why callers
		// catch it.
		oURL = new URL(urlString);
		httpRequest = new HttpGet(oURL.toURI());  
		httpRequest.addHeader("Accept-Encoding", "gzip");
		BasicHttpParams httpParameters = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		int timeoutConnection = 10000;
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		// Set the default socket timeout (SO_TIMEOUT) 
		// in milliseconds which is the timeout for waiting for data.
		int timeoutSocket = 10000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		httpclient  = new DefaultHttpClient(httpParameters); 

		HttpResponse httpResponse;
		BufferedHttpEntity bufHttpEntity;
		try {
			httpResponse = httpclient.execute(httpRequest);

			bufHttpEntity = new BufferedHttpEntity(httpResponse.getEntity());
		} finally {
			// The body is buffered in memory before the finally block shuts the connection manager
			// down, so it can still be read afterwards. If execute throws, shutdown still runs and
			// the exception propagates.
			httpclient.getConnectionManager().shutdown();
		}

		InputStream instream = bufHttpEntity.getContent();
		// Decompression follows the response header: a server that ignores Accept-Encoding sends
		// plain text, which is read as is.
		Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
		InputStream content = null;
		if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
			content = new GZIPInputStream(instream);
		} else {
			content = instream;
		}

		// InputStreamReader decodes with the platform default charset. readLine drops line
		// terminators and the loop adds no separator, so the returned text is a single line.
		BufferedReader reader = new BufferedReader(
				new InputStreamReader(content),
				8192);

		StringBuffer sb = new StringBuffer();

		String line = null;
		while ((line = reader.readLine()) != null) {
			sb.append(line);
		}
		reader.close();
		str = sb.toString();

		return str;
	}

}
