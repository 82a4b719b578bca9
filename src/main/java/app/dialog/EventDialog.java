/*
 * Lists news events in a ListView and shows the content of the selected item in a scrollable text
 * view. Click handling lives in three helper listener classes: item clicks, the close image and
 * the not-show-again checkbox. These helpers reach the package-private eventContent and events
 * fields. The static showEventPopup flag is shared across all instances and is written by
 * NotShowCheckListener.
 */
package app.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.adapter.TextItemAdapter;
import archer.client.model.NewsItem;
import gamebai.phom.tienlen.xito.R;

import java.util.List;

public final class EventDialog extends BaseDialog
{
	private ListView eventList;
	TextView eventContent;
	private CheckBox notShowAgain;
	private ImageView closeButton;
	private Context context3;
	
	/**
	 * Shared by every instance; it becomes false while the not-show-again box is checked.
	 */
	public static boolean showEventPopup = true;
	
	List<NewsItem> events;

    public EventDialog(Context context, List<NewsItem> _events )
    {
        super(context, R.layout.eventdialog);        
        context3 = context;
        events = _events;
    }

    @Override
    public final void setupViews()
    {
    	eventList = findViewById(R.id.lv_event);
    	eventContent = findViewById(R.id.tv_eventcontent);
    	// Lets long event text scroll inside the view.
    	eventContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    	notShowAgain = findViewById(R.id.cb_notshowpopup);
    	closeButton = findViewById(R.id.img_close_news_dialog);
    	
    	notShowAgain.setOnCheckedChangeListener(new NotShowCheckListener(this));
    	
    	TextItemAdapter adapter = new TextItemAdapter(context3, events);
    	eventList.setAdapter(adapter);
    	// Marks the first row as selected so the list matches the content shown on the next line.
    	eventList.setItemChecked(0, true);
    	// The events list must hold at least one item, or get(0) throws.
    	eventContent.setText(events.get(0).getContent());
    	
    	eventList.setOnItemClickListener(new EventItemClickListener(this));
    	closeButton.setOnClickListener(new EventCloseListener(this));
    }
}
