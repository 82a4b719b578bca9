/*
 * Passes the owner's leftIcon and then its rightIcon to the owner's b method.
 */
package app.game.table;

@SuppressWarnings("unused")
final class RefreshTask implements Runnable {

	final ToggleSprite owner;
	
	RefreshTask(ToggleSprite owner) {
		this.owner = owner;
	}

	@Override public final void run() {
		owner.b(owner.leftIcon);
		owner.b(owner.rightIcon);
	}
	
}
