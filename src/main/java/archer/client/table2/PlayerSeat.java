/*
 * Seat for a tile game that keeps three piles beside the base slot: a hand row, a discard layout
 * and a meld grid. It also keeps pending pieces and a ready flag. The layout poses place each pile
 * relative to the seat base or the screen width. attachTo adds the piles to the scene, and
 * hasScene empties them whenever the base returns true. showMoves appends tiles built from piece
 * lists, then refreshes only the piles that received any.
 */
package archer.client.table2;

import app.game.table.AnimatedCardRow;
import app.game.table.GameTextures;
import app.game.table.GridLayout;
import app.game.table.SpriteLayout;
import app.game.table.StandardArcherSlot;
import app.game.table.Tile;
import archer.client.model.GameContext;
import archer.common.Domino;
import archer.common.PieceList;

/**
 * Seat UI control,
 * displays the player's hand, discarded and melded pieces
 */
public final class PlayerSeat extends StandardArcherSlot {
	
	public SpriteLayout	discardPile = new SpriteLayout();
	public GridLayout	meldPile = new GridLayout();
	public AnimatedCardRow      handPile = new AnimatedCardRow();
	public PieceList  pendingCards = new PieceList();
	public org.anddev.andengine.d.e.b avatar2;
	public boolean ready = false;
	
	/**
	 * The seat starts with the second avatar sprite attached to the seat body, before any scene
	 * exists.
	 */
	public PlayerSeat(GameContext parent) {
		super(parent);
		animDuration = 5f;
		avatar2 = new org.anddev.andengine.d.e.b(0, 0, GameTextures.getDanhSaiRegion());
		avatar2.f(55f, 55f);
		// Each offset is half of the body's value minus half of avatar2's value from the same
		// method. For example, 100 and 55 give 22.5.
		avatar2.a_(body.h()/2f - avatar2.h()/2f, body.i()/2f - avatar2.i()/2f);
		avatar2.c(false);
		body.b(avatar2);
	}
	
	@Override
	public boolean hasScene() {
		if (super.hasScene()) {
			clearPiles();
			return true;
		}else
			return false;
	}
	
	/**
	 * Shows the busy marker instead of the avatar picture (shield)
	 * @param state
	 */
	public void setBusy(boolean state) {
		// avatar2 and shield always receive opposite arguments, so switching one way always
		// switches the other back.
		ready = state;
		avatar2.c(state);
		shield.c(!state);
	}
	
	@Override
	public void  attachBody() {
		super.attachBody();
		// A reattached seat starts with a fresh empty pending list and ready cleared.
		pendingCards = new PieceList();
		setBusy(false);
	}
	
	public void clearPiles() {
		// Each pile runs detachFinished, then is drained from index 0 until its size is zero.
		handPile.detachFinished();
		while (handPile.size() > 0) {
			handPile.remove(0);
		}
		discardPile.detachFinished();
		while (discardPile.size() >0) {
			discardPile.remove(0);
		}
		meldPile.detachFinished();
		while (meldPile.size() > 0) {
			meldPile.remove(0);
		}
	}
	
	/**
	 * Removes a pending piece
	 * @param value
	 * @param magic
	 * @return false when the piece is not pending
	 */
	public boolean removeCard(byte value, byte magic) {
		// When no piece matches value and magic, the list is left unchanged.
		Domino card = pendingCards.findPiece(value, magic);
		if (card == null)
			return false;
		pendingCards.remove(card);
		return true;
	}

	@Override
	public void attachTo(org.anddev.andengine.d.c.b scene) {
		super.attachTo(scene);
		handPile.attachTo(scene);
		discardPile.attachTo(scene);
		meldPile.attachTo(scene);
	}
	
	public void resetPiles() {
		handPile.deselectAll();
		handPile.onBoardChanged();
		handPile.setAttached(true);
	}
	
	@Override
	protected void layoutPose0() {
		super.layoutPose0();
		// The hand row sits at half the screen width and y 380. The discard pile starts 150 to its
		// right and the meld pile 175 to its left.
		handPile.x = GameTextures.screenWidth * 0.5f;
		handPile.y = 380;
		handPile.cardSpacing = 14f;
		discardPile.x = handPile.x + 150;
		discardPile.y = handPile.y;
		discardPile.autoCenter = false;
		discardPile.cellWidth2 = 30;
		discardPile.cellHeight2 = 40;
		// Integer division: a screen width of 800 gives (400 - 160) / 30 = 8 columns.
		discardPile.columns = (GameTextures.screenWidth / 2 - 160) / 30;
		
		meldPile.x = handPile.x -175;
		meldPile.y = handPile.y;
		meldPile.autoCenter = false;
		// The meld cell width is negative here, opposite in sign to the discard pile's.
		meldPile.cellWidth2 = -30;
		meldPile.cellHeight2 = 40;
		
		seatX = handPile.x;
		seatY = handPile.y;
		cardGroup.spacingX = 70; 
		discardPile.count = 60;
		meldPile.count = 60;
	}

	@Override
	protected void layoutPose1() {
		super.layoutPose1();
		discardPile.x = baseX -100;
		discardPile.y = baseY;
		discardPile.cellWidth2 = 30;
		discardPile.cellHeight2 = 40;
		discardPile.columns = (GameTextures.screenWidth / 2 - 160) / 30;
		
		// The meld pile is pinned 30 in from the right screen edge and 120 above baseY.
		meldPile.x = GameTextures.screenWidth-30;
		meldPile.y = baseY - 120;
		meldPile.autoCenter = false;
		meldPile.cellWidth2 = -30;
		meldPile.cellHeight2 = 40;
		seatX = baseX;
		seatY = baseY;
		discardPile.count = 50;
		meldPile.count = 30;
	}

	@Override
	protected void layoutPose2() {
		super.layoutPose2();
		discardPile.x = baseX -80;
		discardPile.y = baseY+0;
		discardPile.cellWidth2 = -30;
		discardPile.cellHeight2 = 40;
		discardPile.autoCenter = false;
		// This pose uses the full half width, so 800 gives 400 / 30 = 13 columns.
		discardPile.columns = GameTextures.screenWidth / 2 / 30;
		
		meldPile.x = baseX + 50;
		meldPile.y = baseY + 0;
		meldPile.autoCenter = false;
		meldPile.cellWidth2 = 30;
		meldPile.cellHeight2 = 40;
		seatX = baseX;
		seatY = baseY;
		discardPile.count = 10;
		meldPile.count = 10;
	}
	
	@Override
	protected void layoutPose3() {
		super.layoutPose3();
		discardPile.x = baseX +100;
		discardPile.y = baseY;
		discardPile.cellWidth2 = 30;
		discardPile.cellHeight2 = 40;
		discardPile.columns = (GameTextures.screenWidth / 2 - 160) / 30;
		
		// The meld pile sits at the left edge with a positive cell width, the mirror of pose 1.
		meldPile.x = 0;
		meldPile.y = baseY - 120;
		meldPile.autoCenter = false;
		meldPile.cellWidth2 = 30;
		meldPile.cellHeight2 = 40;
		seatX = baseX;
		seatY = baseY;
		discardPile.count = 50;
		meldPile.count = 30;
	}
	
	/**
	 * 
	 * @param cards
	 * @param handMoves
	 */
	public void showMoves(PieceList cards, PieceList handMoves) {
		int i;
		// Each new tile starts at the seat base with the piece's left and right values. An empty
		// list skips onBoardChanged.
		if (cards.size()>0) { 
			for (i=0; i<cards.size(); i++) {
				Domino obj = cards.get(i);
				discardPile.addTile(new Tile(obj.left, obj.right, baseX, baseY));
			}
			discardPile.onBoardChanged();
		}
		if (handMoves.size()>0) {
			for (i=0; i<handMoves.size(); i++) {
				Domino obj = handMoves.get(i);
				meldPile.addTile(new Tile(obj.left, obj.right, baseX, baseY));
			}
			meldPile.onBoardChanged();
		}
	}
}
