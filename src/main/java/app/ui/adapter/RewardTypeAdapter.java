/*
 * Lists reward types for the rewards screen; each Integer in the inherited items list is a
 * RewardType ordinal. Each row shows the type's description and an icon chosen per type.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import archer.client.utils.RewardType;
import gamebai.phom.tienlen.xito.R;

import java.util.List;

public final class RewardTypeAdapter extends IntegerListAdapter {

	public RewardTypeAdapter(Context context, List<Integer> items) {
		super(context, items);
	}

	/**
	 * Inflates the row once and keeps a RewardTypeHolder in its tag; recycled views reuse that
	 * holder.
	 */
	public final View getView(int position, View view, ViewGroup parent) {
    	LayoutInflater layoutinflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	RewardTypeHolder holder = new RewardTypeHolder();
        if(view == null) {  
            view =  layoutinflater.inflate(R.layout.list_item_layout, null);  
            holder.title = view.findViewById(R.id.tv_title);
            holder.icon = view.findViewById(R.id.img_icon);
            
            view.setTag(holder);
        } 
        else {  
            holder = (RewardTypeHolder)view.getTag();
        }
        // Unlike ConfigListAdapter, the position picks an entry of items, and that entry's value
        // is the ordinal, so the list decides the order and which types appear.
        RewardType item = RewardType.values()[items.get(position)];
        String title = item.getDescription();
        holder.title.setText(title);
        // edit_pen is the default icon; COMPLETE_REGISTRATION and any type without a case keep it.
        int res = R.drawable.edit_pen;
        switch(item){
        	case DAILY_TASK: 
        		res =  R.drawable.icon_daily_task; 
        		break;
        	case COMPLETE_REGISTRATION: 
        		break;
        	case INVITE_FRIEND_VIA_FACEBOOK: 
        		res = R.drawable.icon_fb_invite_friend; 
        		break;
        	case SHARE_DOWLOAD_LINK_TO_FRIEND: 
        		res = R.drawable.icon_share_fb; 
        		break;
        	case LUCKY_BOX: 
        		res = R.drawable.luckybox_icon; 
        		break;
        	case RECOMMENDATION: 
        		res = R.drawable.icon_share_friend; 
        		break;
        	case REVIEW_ON_PLAYER_STORE: 
        		res = R.drawable.icon_play_store; 
        		break;
        }
        holder.icon.setImageResource(res);
        return view;
    }
}
