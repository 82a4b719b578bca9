/*
 * Runnable that hands one stored tile to the owner's moveCard when run.
 */
package archer.client.table2;

import app.game.table.Tile;

final class CardMover implements Runnable {
	final TableScene owner;
	
	private final Tile card;
	
	CardMover(TableScene arg0, Tile obj) {
		owner = arg0;
		card = obj;
	}
	@Override
	public void run() {
		owner.moveCard(card);
	}
}
