/*
 * Lists the ways to add money, one row per entry of the addmoney_services string array. The
 * constructor reads the card and SMS labels and that array from resources once. getView then pairs
 * each service title with a description picked by its position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import archer.common.types.MobileCarrier;
import gamebai.phom.tienlen.xito.R;

import java.util.List;

public final class PaymentMethodAdapter extends BaseAdapter {

	private Context context;
	private String firstOption, cardLabel, smsLabel, valueA, valueB, valueC;
	private String[] services;
	private List<MobileCarrier> cardPackages, smsPackages;
	private LayoutInflater inflater;

	public PaymentMethodAdapter(Context context, String firstOption,
			String valueA, String valueB, String valueC,
			List<MobileCarrier> cardPackages, List<MobileCarrier> smsPackages) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// smsLabel serves as a format template that takes one argument, valueA or valueB.
		cardLabel = this.context.getResources().getString(
				R.string.payment_via_card);
		smsLabel = this.context.getResources().getString(
				R.string.payment_via_sms);
		services = this.context.getResources().getStringArray(
				R.array.addmoney_services);
		this.firstOption = firstOption;
		this.valueA = valueA;
		this.valueB = valueB;
		this.valueC = valueC;
		this.cardPackages = cardPackages;
		this.smsPackages = smsPackages;
	}

	@Override
	public final int getCount() {
		// The row count comes from the resource array, so the position-based descriptions below
		// depend on its order.
		return services.length;
	}

	@Override
	public final Object getItem(int position) {
		return services[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		PaymentItemHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.charge_money_item, null);
			holder = new PaymentItemHolder();
			holder.title = (TextView) convertView
					.findViewById(R.id.tv_payment_name);
			holder.description = (TextView) convertView
					.findViewById(R.id.tv_payment_description);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.img_creditcard);
			convertView.setTag(holder);
		} else {
			holder = (PaymentItemHolder) convertView.getTag();
		}
		holder.title.setText(services[position]);
		String description = null;
		// Position 0 shows the caller's first option and 1 to 3 share the card label. Positions 4
		// and 5 fill the SMS template with valueA and valueB, and any position from 6 up leaves
		// the description null.
		switch (position) {
		case 0:
			description = firstOption;
			break;
		case 1:
		case 2:
		case 3:
			description = cardLabel;
			break;
		case 4:
			description = String.format(smsLabel, valueA);
			break;
		case 5:
			description = String.format(smsLabel, valueB);
			break;
		}
		holder.description.setText(description);
		// Every row gets the same credit card icon.
		holder.icon.setImageResource(R.drawable.credit_card);
		return convertView;
	}
}
