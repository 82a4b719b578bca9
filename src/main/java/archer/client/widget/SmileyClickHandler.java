/*
 * Click listener bound to one smiley id; it reads the owner's listener at click time, so a
 * listener set later still receives clicks and a null one makes clicks do nothing.
 */
package archer.client.widget;

import android.view.View;

final class SmileyClickHandler implements View.OnClickListener {

	final SmileyWidget owner;
	private final int smileyId;

	SmileyClickHandler(SmileyWidget smileyWidget, int smileyId) {
		this.owner = smileyWidget;
		this.smileyId = smileyId;
	}

	@Override
	public final void onClick(View v) {
		if (this.owner.listener != null) {
			this.owner.listener.onSmileyClick(this.smileyId);
		}
	}
}
