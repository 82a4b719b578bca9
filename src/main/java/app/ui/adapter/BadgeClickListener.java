/*
 * Opens a BadgeInfoDialog for one badge when its image is tapped; GameResultAdapter attaches one
 * listener per badge image in its child rows.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;

import app.dialog.BadgeInfoDialog;
import app.dialog.DialogType;
import archer.common.HonorResult;

final class BadgeClickListener implements View.OnClickListener {
	final GameResultAdapter adapter;
	private Context context;
	private HonorResult badge;
	
	public BadgeClickListener(GameResultAdapter adapter, Context context, HonorResult honorResult) {
		this.adapter = adapter;
		this.context = context;
		this.badge = honorResult;
	}

	/**
	 * Reads the static GameResultAdapter.showInfoDialog at click time, so the flag from the most
	 * recently constructed adapter applies.
	 */
	public void onClick(View paramView) {
		final BadgeInfoDialog dialog = new BadgeInfoDialog(context, DialogType.Information, badge, GameResultAdapter.showInfoDialog);
		dialog.show();
	}
}
