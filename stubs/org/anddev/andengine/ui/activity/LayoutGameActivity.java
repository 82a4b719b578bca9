/* Stand-in for the AndEngine game engine (not rebuilt): LayoutGameActivity. */
package org.anddev.andengine.ui.activity;

import gamebai.phom.tienlen.xito.R;

/** A BaseGameActivity whose content is the table layout, with the sceneview as its surface. */
public abstract class LayoutGameActivity extends BaseGameActivity {
	@Override
	protected void onSetContentView() {
		setContentView(R.layout.game_table);
		bindSurface(findViewById(R.id.sceneview));
	}
}
