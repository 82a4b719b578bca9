/*
 * Posted by ArrowGroup.setScene through GameTextures.engine. For each arrow whose M() is false it
 * calls scene.b, and scene.a when showAll is set, the same calls configure makes.
 */
package app.game.table;

import org.anddev.andengine.d.c_2;

@SuppressWarnings("unused")
final class RedrawTask implements Runnable {

	final ArrowGroup group;
	
	RedrawTask(ArrowGroup group) {
		this.group = group;
	}

	@Override public final void run() {
		for (Draggable arrow : group) {
			if (arrow.M()) continue;
			group.scene.b((c_2) arrow);
			if (group.showAll) group.scene.a((org.anddev.andengine.d.c.e) arrow);
		}
	}
	
}
