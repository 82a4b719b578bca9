/*
 * Queued by Draggable.removeSprite through scene.a; it passes the child to owner.c after the child
 * has already left the owner's lists.
 */
package app.game.table;

import org.anddev.andengine.d.e.b;

@SuppressWarnings("unused")
final class RemoveItemTask implements Runnable {

	final Draggable owner;
	private final b sprite;
	
	RemoveItemTask(Draggable owner, b sprite) {
		this.owner = owner;
		this.sprite = sprite;
	}

	@Override public final void run() {
		owner.c(sprite);
	}
	
}
