/*
 * Run through runAndWait by ArrowGroup.removeAt, calling scene.b and then scene.c on one arrow;
 * the caller removes it from the list afterwards.
 */
package app.game.table;

@SuppressWarnings("unused")
final class RemoveArrowTask implements Runnable {

	final ArrowGroup group;
	private final Draggable arrow;
	
	RemoveArrowTask(ArrowGroup group, Draggable arrow) {
		this.group = group;
		this.arrow = arrow;
	}

	@Override public final void run() {
		group.scene.b((org.anddev.andengine.d.c.e) arrow);
		group.scene.c(arrow);
	}
	
}
