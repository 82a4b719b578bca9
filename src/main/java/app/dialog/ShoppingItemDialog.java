/*
 * Purchase dialog for one shop item: it fills icon, name, duration and price from the given Seat,
 * relabels OK as buy, and on confirm sends the item's seat index to the server with code 127.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import archer.client.utils.ClientUtils;
import archer.common.Seat;
import archer.common.types.ItemType;

import gamebai.phom.tienlen.xito.R;

import org.network.core.client.GameClient;
import org.network.core.data.GameRequest;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;

public final class ShoppingItemDialog extends ActionDialog
{

	public ShoppingItemDialog(Context parentContext, Seat shopItem)
	{
		super(parentContext, R.layout.dlg_shopping_item);
		context = parentContext;
		item = shopItem;
	}

	protected final void setupViews()
	{
		// Must come first, because okButton is assigned by the parent's setupViews and relabeled
		// at the end.
		super.setupViews();
		ImageView iconView = findViewById(R.id.img_shoppingitem);
		// The icon comes from getPlayerName and the name view shows getAvatarUrl; a level of 30
		// and 5000 chips read as 30 plus the day string and 5000$.
		iconView.setImageDrawable(ClientUtils.loadItemIcon(context, item.getPlayerName()));
		((TextView)findViewById(R.id.tv_shoppingitemname)).setText(item.getAvatarUrl());
		((TextView)findViewById(R.id.tv_shoppingexpire)).setText(item.getLevel() + " " + context.getString(R.string.day));
		((TextView)findViewById(R.id.tv_shoppingitemprice)).setText(item.getChips() + "$");
		// Only Wand items reveal the description view.
		if(item.getTable() == ItemType.Wand)
		{
			TextView descriptionView = findViewById(R.id.tv_shoppingitemdesc);
			descriptionView.setVisibility(View.VISIBLE);
			descriptionView.setText(item.getDisplayName());
		}
		// Avatar items get a bordered icon background.
		if(item.getTable() == ItemType.Avatar)
			iconView.setBackgroundResource(R.drawable.image_border);
		okButton.setText(R.string.dialog_buy);
	}

	protected final void onConfirm()
	{
		byte seatIndex = item.getSeatIndex();
		GameRequest request = new GameRequestImpl();
		request.write(seatIndex);
		GameMessage message = MessageSender.build(request, 127);
		GameClient.getInstance().send(message);
	}

	private Context context;
	private Seat item;
}
