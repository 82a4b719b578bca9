/*
 * Fills a badge-info dialog from a HonorResult: the badge icon loaded through ClientUtils, its
 * title, the localized current-level label followed by the tier, and, only when requested, the
 * wins-remaining text. The views are filled in setupViews, and confirming does nothing.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import archer.common.HonorResult;
import archer.client.utils.ClientUtils;

import gamebai.phom.tienlen.xito.R;

public final class BadgeInfoDialog extends ActionDialog {

	private Context context2;
	/**
	 * When false, the description view is neither shown nor filled, so it keeps whatever
	 * visibility the layout gives it.
	 */
	private boolean showDescription;
	private HonorResult badge;

	public BadgeInfoDialog(Context context, DialogType dlgType, HonorResult badge, boolean showDescription) {
		super(context, R.layout.dlg_badge_info, dlgType);
		this.context2 = context;
		this.showDescription = showDescription;
		this.badge = badge;
	}

	@Override
	protected final void onConfirm() {
	}

	@Override
	protected final void setupViews() {
		// Base setup runs first, before the badge fields are filled.
		super.setupViews();
		((ImageView) findViewById(R.id.img_badge)).setImageDrawable(ClientUtils.loadBadgeIcon(context2, badge));
		TextView tvBadgeType = findViewById(R.id.tv_badgeType);
		tvBadgeType.setText(badge.getTitle());
		TextView tvCurrentLevel = findViewById(R.id.tv_badgelevel);
		String levelText = ClientUtils.getResourceString(context2, R.string.current_level);
		// The label and tier are joined with no separator, so any spacing has to come from the
		// current_level string.
		tvCurrentLevel.setText(levelText + badge.getTier().toString());
		TextView tvBadgeDescription = findViewById(R.id.tv_badgeDesc);
		if (showDescription) {
			tvBadgeDescription.setVisibility(View.VISIBLE);
			tvBadgeDescription.setText(badge.winsRemainingText());
		}
	}
}
