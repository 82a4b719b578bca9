/*
 * Full-window chat popup with a history list, a text box with a send button, a grid of ready
 * phrases and a smiley widget. The constructor builds and measures everything once; the listener
 * classes reach the package-private fields to read input, switch tabs, and pass a typed text,
 * phrase or smiley to messageListener or smileyListener before dismissing. Those two listeners are
 * called without a null check, so setMessageListener and setSmileyListener must run before the
 * user can pick anything.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import app.ui.adapter.ChatHistoryAdapter;

import archer.client.utils.PhraseList;
import archer.client.widget.SmileyWidget;

import gamebai.phom.tienlen.xito.R;

import java.util.ArrayList;
import java.util.List;

public final class ChatPopup extends PopupWindow
{

	public ChatPopup(Context parentContext, List recentMessages, byte gameId)
	{
		super(parentContext);
		history = new ArrayList();
		popupWidth = 0;
		context = parentContext;
		// history refers to the caller's list, which is the list handed to the history adapter.
		history = recentMessages;
		type = gameId;
		setOutsideTouchable(true);
		// Focusable so the chat EditText can receive keyboard input inside the popup.
		setFocusable(true);
		root = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.dlg_chat_new, null);
		RelativeLayout.LayoutParams historyParams;
		String phrases[];
		ArrayAdapter fastTextAdapter;
		// The popup spans the whole window.
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		textTabIcon = root.findViewById(R.id.img1);
		smileyTabIcon = root.findViewById(R.id.img2);
		// The first tab icon starts highlighted; which panel is visible at first comes from the
		// layout.
		textTabIcon.setBackgroundResource(R.drawable.border_iconchat_selected);
		scroller = root.findViewById(R.id.rl_emotions);
		fastTextGrid = root.findViewById(R.id.gv_fasttext);
		historyList = root.findViewById(R.id.lv_chathistory);
		// The history list is 60% of the screen width, so a 1080 px screen gives 648 px.
		historyParams = new RelativeLayout.LayoutParams((int)(0.6 * getScreenSize()[0]), ViewGroup.LayoutParams.MATCH_PARENT);
		// Centered horizontally, leaving 20% of the screen width on each side.
		historyParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		historyList.setLayoutParams(historyParams);
		historyAdapter = new ChatHistoryAdapter(context, history);
		historyList.setAdapter(historyAdapter);
		chatInput = root.findViewById(R.id.edit_chatcontent);
		sendButton = root.findViewById(R.id.btnSend);
		sendButton.setOnClickListener(new SendClickListener2(this));
		phrases = new String[12];
		phrases[0] = "Xin ch\340o, r\u1EA5t vui \u0111\u01B0\u1EE3c g\u1EB7p m\u1ECDi ng\u01B0\u1EDDi";
		phrases[1] = "\312 b\u1ED3 t\350o, ch\u01A1i hay ngh\u1EC9 \u0111\342y";
		phrases[2] = "M\u1EA1ng lag qu\341, hix";
		phrases[3] = "T\u01B0\u1EDFng ch\372 th\u1EBF n\340o";
		phrases[4] = "Xin l\u1ED7i, m\354nh v\u1EEBa c\363 \u0111i\u1EC7n tho\u1EA1i";
		phrases[5] = "S\u1EB5n s\340ng nhanh n\340o";
		phrases[6] = "Xin l\u1ED7i, m\354nh v\u1EEBa ra ngo\340i m\u1ED9t t\355";
		phrases[7] = "Cao th\u1EE7, k\355nh ph\u1EE5c";
		phrases[8] = "B\354nh t\u0129nh, ph\u1EA3i bi\u1EBFt ki\u1EC1m ch\u1EBF";
		phrases[9] = "L\u1EA7n sau ch\u01A1i ti\u1EBFp nh\u00E9, m\354nh ph\u1EA3i \u0111i c\363 ch\372t vi\u1EC7c";
		phrases[10] = "Ch\u01A1i nh\u1ECF ch\341n qu\341. To l\u00EAn ch\372t \u0111i";
		phrases[11] = "Ch\u00E1n th\u1EBF, nay \u0111en qu\u00E1";
		// Twelve phrases are given to PhraseList for the game id; FastTextItemClickListener reads
		// fastTexts by clicked position, so the list must stay in the adapter's order.
		fastTexts = (new PhraseList(type)).buildPhrases(phrases);
		fastTextAdapter = new ArrayAdapter(context, R.layout.fasttext_item, fastTexts);
		fastTextGrid.setAdapter(fastTextAdapter);
		fastTextGrid.setOnItemClickListener(new FastTextItemClickListener(this));
		// The first icon's listener shows the emoticon scroller and the second's shows the phrase
		// grid; the scroller is handed over because the field is private.
		textTabIcon.setOnClickListener(new SmileyTabClickListener(this, scroller));
		smileyTabIcon.setOnClickListener(new FastTextTabClickListener(this, scroller));
		((SmileyWidget)root.findViewById(R.id.wg_smiley)).setOnSmileyClickListener(new SmileyPickListener(this));
		setContentView(root);
		// The width is exactly the screen's; the height is UNSPECIFIED. popupHeight is fixed here,
		// once, and showAt relies on it.
		root.measure(View.MeasureSpec.makeMeasureSpec(getScreenSize()[0], View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
		popupHeight = root.getMeasuredHeight();
		// popupWidth was set to 0 above, so it always takes the measured width here.
		if(popupWidth == 0)
			popupWidth = root.getMeasuredWidth();
	}

	public final void setSmileyListener(SmileyListener listener)
	{
		smileyListener = listener;
	}

	public final void setMessageListener(MessageListener listener)
	{
		messageListener = listener;
	}

	public final void showAt(ViewGroup parent)
	{
		// With no gravity the popup is placed from the top-left corner, with its bottom at the screen
		// bottom. For example, a 1920 px screen and a 600 px popup give y = 1320.
		showAtLocation(parent, Gravity.NO_GRAVITY, 0, getScreenSize()[1] - popupHeight);
	}

	/**
	 * Queried on each call, so showAt uses the current display height while popupHeight stays
	 * fixed from construction; index 0 holds the width and 1 the height.
	 */
	private int[] getScreenSize()
	{
		int size[] = new int[2];
		WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		size[0] = windowManager.getDefaultDisplay().getWidth();
		size[1] = windowManager.getDefaultDisplay().getHeight();
		return size;
	}

	private Context context;
	/**
	 * Phrases shown in the grid, looked up by position in FastTextItemClickListener.
	 */
	List fastTexts;
	ImageView smileyTabIcon;
	MessageListener messageListener;
	private ViewGroup root;
	ImageView textTabIcon;
	private ListView historyList;
	private Button sendButton;
	private List history;
	GridView fastTextGrid;
	private HorizontalScrollView scroller;
	/**
	 * Read by SendClickListener2, which sends only non-empty text.
	 */
	EditText chatInput;
	SmileyListener smileyListener;
	private byte type;
	private ArrayAdapter historyAdapter;
	private int popupWidth;
	private int popupHeight;

}
