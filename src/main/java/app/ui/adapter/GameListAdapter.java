/*
 * List adapter that pairs each game name with an image from a typed resource array. When a
 * champion is known for that position, the row also gets a badge and a shortened champion name.
 * Row count comes from the names array, so the image array needs at least as many entries.
 * Champion data is swapped as a whole through setChampionNames, which also tells the list to
 * redraw.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import gamebai.phom.tienlen.xito.R;

import java.util.HashMap;

import archer.client.utils.ClientUtils;

public final class GameListAdapter extends BaseAdapter {
	private Context context;
	private String[] gameNames;
	private TypedArray gameImages;
	/**
	 * Keyed by list position; when null, no row shows a champion.
	 */
	private HashMap<Integer, String> championNames;
	private Drawable championBadge;

	public GameListAdapter(Context c, String[] n, TypedArray i,
			Drawable champDrawable) {
		context = c;
		gameNames = n;
		gameImages = i;
		championBadge = champDrawable;
		// Starting from null leaves every row without a badge until real data is supplied.
		setChampionNames(null);
	}

	@Override
	public final int getCount() {
		return gameNames.length;
	}

	@Override
	public final Object getItem(int position) {
		return gameNames[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int mPosition, View mView, ViewGroup parentView) {
		DualImageHolder model = null;
		LayoutInflater gameLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Child views are looked up only for newly inflated rows; recycled rows reuse the holder
		// stored in their tag.
		if (mView == null) {
			mView = gameLayoutInflater.inflate(R.layout.leaderboard_main_row_info,
					null);
			model = new DualImageHolder();
			model.leftIcon = mView.findViewById(R.id.game_image);
			model.leftLabel = mView.findViewById(R.id.game_name);
			model.rightIcon = mView.findViewById(R.id.champion_badge);
			model.rightLabel = mView.findViewById(R.id.champion_name);
			mView.setTag(model);
		} else {
			model = (DualImageHolder) mView.getTag();
		}

		// Returns -1 when the typed array has no resource at this index.
		model.leftIcon.setImageResource(gameImages.getResourceId(mPosition, -1));
		if (championNames != null
				&& championNames.containsKey(Integer
						.valueOf(((int) mPosition)))) {
			model.rightIcon.setImageDrawable(championBadge);
			model.rightLabel.setText(ClientUtils
					.truncateName((championNames.get(Integer
							.valueOf(((int) mPosition))))));
		} else {
			// Both fields are reset so a recycled row does not keep a champion from the row it
			// showed before.
			model.rightIcon.setImageDrawable((Drawable) null);
			model.rightLabel.setText("");
		}
		model.leftLabel.setText(gameNames[mPosition]);
		return mView;
	}

	public final void setChampionNames(
			HashMap<Integer, String> championNames2) {
		// Only the reference is stored, so later edits to the same map show up on the next redraw.
		championNames = championNames2;
		notifyDataSetChanged();

	}

}
