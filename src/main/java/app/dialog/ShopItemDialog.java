/*
 * Shows one shop item's icon, name text, duration and, for wands, a description. The price view is
 * hidden. The ok button shows only for avatar items whose flag was passed as true, and confirming
 * sends a request carrying the item's seat index through PacketFactory.
 */
package app.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import archer.client.utils.ClientUtils;
import archer.client.utils.PacketFactory;
import archer.common.TimedSeat;
import archer.common.types.ItemType;
import gamebai.phom.tienlen.xito.R;

public final class ShopItemDialog extends ActionDialog
{
	private TimedSeat item;
	private boolean isSold;
	private ItemType itemType;
	private Context context6;
	

	
	public ShopItemDialog(Context context, TimedSeat _item, boolean _showSelectButton, ItemType _itemType)
	{
		super(context, R.layout.dlg_shopping_item);	
		context6 = context;
		item = _item;
		// The field holds the constructor's _showSelectButton argument.
		isSold = _showSelectButton;
		itemType = _itemType;
		
	}

	@Override
	protected final void setupViews()
	{
		super.setupViews();
		ImageView img = findViewById(R.id.img_shoppingitem);
		img.setImageDrawable(ClientUtils.loadItemIcon(context6, item.getPlayerName()));
		
		TextView name = findViewById(R.id.tv_shoppingitemname);
		name.setText(item.getAvatarUrl());
		
		TextView expire = findViewById(R.id.tv_shoppingexpire);
		expire.setText(item.formatDuration());
		
		TextView price = findViewById(R.id.tv_shoppingitemprice);
		price.setVisibility(ViewGroup.GONE);
		
		// The description appears only when the item itself reports the Wand type.
		if(item.getTable() == ItemType.Wand)
		{
			TextView desc = findViewById(R.id.tv_shoppingitemdesc);
			desc.setVisibility(ViewGroup.VISIBLE);
			desc.setText(item.getDisplayName());	
		}
		
		if(itemType == ItemType.Avatar)
		{
			img.setBackgroundResource(R.drawable.image_border);
		}
		
		// The select button is kept only when both the flag is true and the dialog's item type is
		// Avatar; every other combination hides it.
		if(!isSold || itemType != ItemType.Avatar)
		{
			okButton.setVisibility(ViewGroup.GONE);
		}
		else
		{
			okButton.setText(R.string.profile_asset_select);
		}
	}
	
    @Override
    protected final void onConfirm() {
        PacketFactory.requestByteCodeNeg5(item.getSeatIndex());
    }
}
