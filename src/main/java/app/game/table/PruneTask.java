/*
 * Run by ArrowGroup.scheduleRemoveDead. For each arrow whose M() is true it calls scene.b and then
 * scene.c, while the arrow stays in the group's list.
 */
package app.game.table;

@SuppressWarnings("unused")
final class PruneTask implements Runnable {

	final ArrowGroup group;
	
	PruneTask(ArrowGroup group) {
		this.group = group;
	}

	@Override public final void run() {
		for (int i=0; i<group.size(); i++) {
			if (group.get(i).M()) {
				group.scene.b((org.anddev.andengine.d.c.e) group.get(i));
				group.scene.c(group.get(i));
			}
		}
	}
	
}
