/*
 * Runs the client scene for one game table. The constructor lays out the widgets and four tile
 * panels. Server events (a card played, drawn, bet or claimed, a hand shown, a score) move Tile
 * sprites between this player's hand pile and the discard and meld piles of the lead seat or
 * another seat, and the send methods return the selected tile as a request packet. Shared state
 * lives in the SeatManager (lastMove, cursor, currentIndex, counts, canDraw, skipped) and in the
 * fields selectedCard, countdown, declaredWin and pendingMeld: one event sets them and a later one
 * reads them. Event handlers usually clear seats, update the manager, refresh each changed pile
 * with onBoardChanged, then call focusMyCards and activity.showRoundInfo. handleMessage rebuilds
 * the table from a snapshot, and showHands, showWinners, setScore and showTableInfo close a round
 * with revealed tiles and a text bubble.
 */
package archer.client.table2;

import archer.client.utils.ClientUtils;
import archer.client.utils.MessageUtils;
import archer.client.utils.PacketFactory;
import archer.common.ActionDescriptions;
import archer.common.CardList;
import archer.common.Domino;
import archer.common.PieceList;

import talmelin.gamehd.GameTableActivity;

import gamebai.phom.tienlen.xito.R;

import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.d.c_2;

import app.dialog.BetDialog;
import app.game.table.GameTextures;
import app.game.table.SmallGameTable;
import app.game.table.SoundBank;
import app.game.table.SpriteLayout;
import app.game.table.Tile;
import app.game.callback.DealView;

public final class TableScene extends SmallGameTable {
	/**
	 * Horizontal value shared by sideBanner and the tweens that setSideShown starts. It lies 100
	 * pixels left of the screen centre.
	 */
	public static final int sideX = GameTextures.screenWidth / 2 - 100;
	/**
	 * Holds the value most recently shown by showCountdown. onPlayerCardPlayed counts down from
	 * it, and onPlayerDraw reads it to choose a sound.
	 */
	public int countdown;
	/**
	 * The single scheduled tween. startTimer replaces it under the scene's lock and cancelTimer
	 * clears it, so starting a new tween first cancels the previous one.
	 */
	public TweenTask tweenTask;
	/**
	 * The constructor places these four panels and onReset empties them. layoutMelds fills the
	 * hand, meld and discard panels with revealed tiles, while ownPanel holds shown tiles or the
	 * draw card. setPanelsVisible enables one group and disables the other.
	 */
	SpriteLayout handPanel = new SpriteLayout();
	SpriteLayout meldPanel = new SpriteLayout();
	SpriteLayout discardPanel = new SpriteLayout();
	SpriteLayout ownPanel = new SpriteLayout();

	/**
	 * The tile last put on a discard pile, given a highlight style. The next played or drawn card
	 * resets it to the default style before replacing it.
	 */
	Tile selectedCard = null;

	/**
	 * Set by declareWin and cleared in onResume. When another seat wins, showHands reads it to
	 * choose between its two bubble texts.
	 */
	public boolean declaredWin = false;

	/**
	 * Set whenever checkThreeOfKind runs and cleared by setTurn. declineWin reads it to decide
	 * whether to run the check again.
	 */
	public boolean pendingMeld = false;

	/**
	 * focusMyCards passes the active limit minus 2 to startHealthBar, so 20 gives a bar of 18.
	 * handleMessage overwrites both limits from the snapshot.
	 */
	public int normalLimit = 20;

	/**
	 * Used in place of normalLimit when canDraw is set: 13 gives a bar of 11.
	 */
	public int highLimit = 13;

	@Override
	protected final int getMaxPlayers() {
		return 17;
	}

	@Override
	public final void onReset() {
		resetInactivePlayers();
		// Each panel first gets detachFinished, then loses its tiles from the front until size
		// reaches zero.
		handPanel.detachFinished();
		while (handPanel.size() > 0) {
			handPanel.remove(0);
		}
		meldPanel.detachFinished();
		while (meldPanel.size() > 0) {
			meldPanel.remove(0);
		}
		discardPanel.detachFinished();
		while (discardPanel.size() > 0) {
			discardPanel.remove(0);
		}
		ownPanel.detachFinished();
		while (ownPanel.size() > 0) {
			ownPanel.remove(0);
		}

		// The bubble and the countdown are cleared before the next round. The deck button gets 0,
		// -100 here, and moveDeckOut gives it other coordinates when hands are revealed.
		hideBubble();
		countdownLabel.a("");
		countdownBox.c(false);
		deckSprite.a_(0, -100);
	}

	@Override
	protected final org.anddev.andengine.d.e.b createBackground() {
		org.anddev.andengine.d.e.b background = new org.anddev.andengine.d.e.b(0, 0,
				GameTextures.getChanTableRegion());
		background.f(GameTextures.screenWidth, 480);

		return background;
	}

	/** xem bài */
	public org.anddev.andengine.d.e.b deckSprite;

	public org.anddev.andengine.d.e.b sideBanner;

	/**
	 * Passes sideX with a target of 80 to show the banner and -100 to hide it. startTimer cancels
	 * any tween that is running first.
	 */
	private void setSideShown(boolean visible) {

		if (visible) {
			startTimer(sideX, 80);
		} else {
			startTimer(sideX, -100);
		}
	}

	/**
	 * Builds the widgets in a fixed order. rulesPanel's placement reads rulesLabel's P() and i(),
	 * so the label has to exist first.
	 */
	public TableScene(GameTableActivity activity) {
		super(activity);

		// Every cast of seatManager to SeatManager in this class depends on this assignment.
		seatManager = new SeatManager();

		topIcon = new org.anddev.andengine.d.e.b(GameTextures.screenWidth / 2 - 28, 180, GameTextures
		        .getDiaNocRegion());
		topIcon.f(60, 60);
		
		b((c_2) topIcon);
		
		countdownBox = new org.anddev.andengine.d.e.b(GameTextures.screenWidth / 2 - 30, 170,
				GameTextures.getSoNocRegion());
		countdownBox.f(40, 40);
		countdownBox.c(false);
		b((c_2) (countdownBox));

		countdownLabel = new org.anddev.andengine.d.f.a_2(GameTextures.screenWidth / 2 - 25, 180,
				GameTextures.boldFont18, "", 5);
		countdownLabel.a(0, 0, 0);
		b((c_2) (countdownLabel));
		
		// The panels are centred horizontally at y 200, 300, 400 and 240 for hand, meld, discard
		// and own. Only ownPanel has a nonzero cellHeight2, and meldPanel and discardPanel never
		// set columns.
		handPanel.x = GameTextures.screenWidth / 2;
		handPanel.y = 200;
		handPanel.autoCenter = true;
		handPanel.cellWidth2 = 30;
		handPanel.cellHeight2 = 0;
		handPanel.columns = 20;
		handPanel.count = 10;
		handPanel.attachTo(this);

		meldPanel.x = GameTextures.screenWidth / 2;
		meldPanel.y = 300;
		meldPanel.autoCenter = true;
		meldPanel.cellWidth2 = 30;
		meldPanel.cellHeight2 = 0;
		meldPanel.count = 30;
		meldPanel.attachTo(this);
		
		discardPanel.x = GameTextures.screenWidth / 2;
		discardPanel.y = 400;
		discardPanel.autoCenter = true;
		discardPanel.cellWidth2 = 30;
		discardPanel.cellHeight2 = 0;
		discardPanel.count = 50;
		discardPanel.attachTo(this);
		
		ownPanel.x = GameTextures.screenWidth / 2;
		ownPanel.y = 240;
		ownPanel.autoCenter = true;
		ownPanel.cellWidth2 = 30;
		ownPanel.cellHeight2 = 50;
		ownPanel.columns = 14;
		ownPanel.count = 10;
		ownPanel.attachTo(this);
		
		// Created with sideX and -100, the same pair that setSideShown uses to hide it.
		sideBanner = new org.anddev.andengine.d.e.b(sideX, -100, GameTextures.getDoiChiuRegion());
		sideBanner.m(180);
		b((c_2) sideBanner);

		messageBox = new org.anddev.andengine.d.e.b(GameTextures.screenWidth / 2 - 200, 0,
				GameTextures.getThongBaoRegion());
		messageBox.m(180);
		messageBox.c(false);
		messageBox.f(400, 200);
		b((c_2) messageBox);

		messageLabel = new org.anddev.andengine.d.f.a_2(0, 0, GameTextures.boldFont18, "",
				org.anddev.andengine.f.e.CENTER, 150);
		messageLabel.m(180);
		messageLabel.d(350);
		messageLabel.a(0, 0, 0);
		b((c_2) messageLabel);

		deckSprite = new ButtonOff(this, GameTextures.getXemNocRegion());
		b((c_2) deckSprite);
		a((org.anddev.andengine.d.c.e) deckSprite);
		
		rulesLabel = new org.anddev.andengine.d.f.a_2(10, 55, GameTextures.boldFont18, "",
				100);
		rulesLabel.a(251 / 255f, 215 / 255f, 132 / 255f);
		b((c_2) rulesLabel);

		rulesPanel = new ButtonOn(this, GameTextures.getXemGaRegion());
		rulesPanel.a_(10, rulesLabel.P() + rulesLabel.i() + 5);
		rulesPanel.f(90, 72);
		b((c_2) rulesPanel);
		a((org.anddev.andengine.d.c.e) rulesPanel);
	}

	@Override
	protected final void createHeader() {
	}

	/**
	 * Synchronized like the block in startTimer, so a cancel and a replacement cannot interleave
	 * on tweenTask. With no tween, nothing happens.
	 */
	public final synchronized void cancelTimer() {
		if (tweenTask != null) {
			tweenTask.cancel();
			tweenTask = null;
		}
	}

	// Expands every value by its count into one byte array and sends it
	public static void sendCardGroups(ArrayList<Integer> targetList,
			ArrayList<Integer> valueList) {
		// totalBytes is the sum of the counts. Example: targets 3, 7 with counts 2, 1 give the
		// bytes 3, 3, 7. The lists pair by index, and each target is narrowed to a byte, so only
		// its low 8 bits are sent.
		int totalBytes = 0;
		for (int i = 0; i < valueList.size(); i++) {
			totalBytes += valueList.get(i);
		}

		if (totalBytes != 0) {
			byte[] message = new byte[totalBytes];

			int byteCount = 0;
			for (int i = 0; i < targetList.size(); i++) {
				for (int j = 0; j < valueList.get(i); j++) {
					message[byteCount] = (byte) ((int) targetList.get(i));
					byteCount++;
				}
			}
			PacketFactory.requestBytes(message);
		} else {
			// When the counts sum to zero, a single zero byte is sent in place of an empty array.
			PacketFactory.requestBytes(new byte[] { 0 });
		}
	}

	/**
	 * Sends the selected hand tile, built from its type and rank and encoded by Domino.encode,
	 * under message code 82. With no tile selected it shows a prompt and sends nothing.
	 */
	public final void sendPlayCard() {
		PlayerSeat me = getTableLogic();

		Tile selected = me.handPile.findSelected();
		
		Domino selectedCard = null;
		if (selected != null) {
			selectedCard = new Domino(selected.type,
					selected.rank);
		}

		if (selectedCard == null) {
			MessageUtils.showMessage(GameTextures.mainActivity,
					R.string.msg_not_choose_card);
			return;
		}
		
		org.network.core.data.GameRequest<org.apache.mina.core.buffer.IoBuffer> packet = new org.game.net.data.GameRequestImpl();
		packet.write(selectedCard.encode());
		org.game.net.message.GameMessage message = org.network.core.message.MessageSender.build(packet, 82);
		org.network.core.client.GameClient.getInstance().send(message);
	}

	public final void sendAttackCard() {
		PlayerSeat me = getTableLogic();
		Tile selected = me.handPile.findSelected();
		
		Domino selectedCard = null;
		if (selected != null) {
			selectedCard = new Domino(selected.type,
					selected.rank);
		}

		if (selectedCard == null) {
			MessageUtils.showMessage(GameTextures.mainActivity,
					R.string.msg_not_choose_card);
			return;
		}
		
		// Same steps as sendPlayCard but built under code 28.
		org.network.core.data.GameRequest<org.apache.mina.core.buffer.IoBuffer> packet = new org.game.net.data.GameRequestImpl();
		packet.write(selectedCard.encode());
		org.game.net.message.GameMessage message = org.network.core.message.MessageSender.build(packet, 28);
		org.network.core.client.GameClient.getInstance().send(message);
	}

	/**
	 * The tile is rejected unless no move is recorded yet or its left value equals lastMove's
	 * left; the rejection shows the text for action 21. The packet is built from a fresh Domino
	 * made of left and right, under code 32.
	 */
	public final void sendSpecialCard() {
		PlayerSeat me = getTableLogic();
		Tile selected = me.handPile.findSelected();
		
		Domino selectedCard = null;
		if (selected != null) {
			selectedCard = new Domino(selected.type,
					selected.rank);
		}

		SeatManager manager = (SeatManager) seatManager;
		if (selectedCard == null) {
			MessageUtils.showMessage(GameTextures.mainActivity,
					R.string.msg_must_choose_card);
			return;
		} else if (!(manager.lastMove == null || (manager.lastMove.left == selectedCard.left))) {

			MessageUtils.showMessageIfBackground(GameTextures.mainActivity,
					ActionDescriptions.describeAction(21));

			return;
		}

		Domino card = new Domino(selectedCard.left, selectedCard.right);
		org.network.core.data.GameRequest<org.apache.mina.core.buffer.IoBuffer> packet = new org.game.net.data.GameRequestImpl();
		packet.write(card.encode());
		org.game.net.message.GameMessage message = org.network.core.message.MessageSender.build(packet, 32);
		org.network.core.client.GameClient.getInstance().send(message);
	}

	/**
	 * Counts the current seat's pendingCards that match lastMove. Exactly three, not two or four,
	 * shows the side banner and starts cardGroup with 10. lastMove must be set before this runs.
	 */
	private void checkThreeOfKind() {
		boolean hasThreeOfKind = false;
		pendingMeld = true;
		int threeCount = 0;
		PlayerSeat me = getTableLogic();
		Domino lastCard = ((SeatManager) seatManager).lastMove;
		for (Domino info : me.pendingCards) {

			if (info.matches(lastCard.left,
					lastCard.right)) {
				++threeCount;
			}

		}
		if (threeCount == 3) {
			hasThreeOfKind = true;
		}

		if (hasThreeOfKind) {
			setSideShown(true);
			cardGroup.start(10);
		}
		// setControls runs whether or not three were found.
		activity.setControls(hasThreeOfKind, true);
	}

	public final boolean showTableInfoHint(Domino card) {

		// The range is twice the number of sounds, so a sound plays on about half the calls: with
		// 4 sounds, indices 4 to 7 play nothing.
		final int soundIndex = new Random().nextInt(SoundBank.chopBai.length * 2);
		if (soundIndex < SoundBank.chopBai.length)
			SoundBank.chopBai[soundIndex].f();

		clearSeats();

		SeatManager manager = (SeatManager) seatManager;
		// When the current seat is this player, the card leaves both the seat's card list and its
		// hand pile. The removed sprite's position becomes the animation start; otherwise the lead
		// seat's base point is used.
		if (manager.isCurrentSelected()) {
			manager.currentSeat().removeCard(card.left, card.right);
		}

		// Find the card on our hand to animate with
		Tile ourCardSprite = null;
		if (manager.isCurrentSelected()) {
			ourCardSprite = getTableLogic().handPile.removeTile(card.left, card.right);
			getTableLogic().handPile.clearMatches();
			getTableLogic().handPile.onBoardChanged();
		}

		float startX = getSecondaryTableLogic().baseX;
		float startY = getSecondaryTableLogic().baseY;
		if (ourCardSprite != null) {
			startX = ourCardSprite.O();
			startY = ourCardSprite.P();
		}

		Tile pileCard = null;
		// Same pile rule as in setTurn: in mode 2 the seat after currentIndex, otherwise the
		// deck player, and the pile must not be empty.
		if (manager.getState() == 2) {
			int seat = manager.nextIndex(manager.currentIndex);
			pileCard = getPlayerAt(
					seat).discardPile.remove(getPlayerAt(seat).discardPile.size() - 1);
		} else
			pileCard = getSecondaryTableLogic().discardPile.remove(getSecondaryTableLogic().discardPile.size() - 1);
		// The top tile of the chosen discard pile goes to the lead seat's meld pile, then a new
		// tile for card follows, starting from startX, startY.
		getSecondaryTableLogic().meldPile.addTile(pileCard);
		pileCard = new Tile(card.left, card.right, startX, startY);
		getSecondaryTableLogic().meldPile.addTile(pileCard);
		getSecondaryTableLogic().meldPile.onBoardChanged();

		// Update piles
		manager.markFinished();

		focusMyCards();
		activity.showRoundInfo();
		return true;

	}

	public final void onDrawCard() {
		// Same half-chance sound pick as showTableInfoHint, drawn from boBai.
		int index = new Random().nextInt(SoundBank.boBai.length * 2);
		if (index < SoundBank.boBai.length)
			SoundBank.boBai[index].f();

		clearSeats();
		((SeatManager) seatManager).markDealing();
		((SeatManager) seatManager).advance();

		focusMyCards();
		activity.showRoundInfo();

		// The request goes out only if, after advance, the turn belongs to this player and their
		// seat is ready.
		if (((SeatManager) seatManager).isCurrentSelected() && getTableLogic().ready) {
			PacketFactory.requestEmptyAlt();
		}
	}

	/**
	 * Records p, q as lastMove, adds it to the lead seat's discard pile and highlights it yellow
	 * after the previous tile is restyled. Mode 1 hands over to checkThreeOfKind. Any other mode
	 * refreshes the view, and on this player's turn with a ready seat it sends
	 * requestEmptyCode117.
	 */
	public final boolean onPlayerCardPlayed(byte p, byte q,
			final byte mode) {
		clearSeats();
		// Each played card lowers the countdown by one, and cursor rises by one below.
		showCountdown(countdown - 1);

		if (selectedCard != null) {
			selectedCard.setStyleDefault();
		}

		SeatManager manager = (SeatManager) seatManager;
		manager.lastMove = new Domino(p, q);
		manager.cursor++;

		// Integer division happens before the value widens to float, so a width of 801 gives 400.
		float width = GameTextures.screenWidth / 2;
		Tile cardSprite = new Tile(p, q, width, 240);
		getSecondaryTableLogic().discardPile.addTile(cardSprite);
		getSecondaryTableLogic().discardPile.onBoardChanged();
		selectedCard = cardSprite;
		selectedCard.setStyleYellow();

		((SeatManager) seatManager).markWaiting();

		if (mode == 1) {
			checkThreeOfKind();
		} else {
			focusMyCards();
			activity.showRoundInfo();

			if (((SeatManager) seatManager).isCurrentSelected() && getTableLogic().ready) {
				PacketFactory.requestEmptyCode117();
			}

		}

		return true;

	}

	@Override
	public final void focusMyCards() {
		// The bar gets the limit minus 2. The background is then offset from the lead seat's base
		// point by half of its h() and i().
		float width = normalLimit;
		if (((SeatManager) seatManager).canDraw) {
			width = highLimit;
		}
		((SeatManager) seatManager).leadSeat().startHealthBar(width - 2);

		background.c(true);
		background.a_(((SeatManager) seatManager).leadSeat().baseX - background.h() / 2,
				((SeatManager) seatManager).leadSeat().baseY - background.i() / 2);
	}
	
	// Schedules a tween task towards the given position
	private void startTimer(final float from, final float to) {
		// cancelTimer runs before the lock is taken and acquires it itself. The new task then runs
		// every 20 ms after a 20 ms delay on the shared GameTextures.timer.
		cancelTimer();
		synchronized (this) {
			tweenTask = new TweenTask(this, from, to);
			GameTextures.timer.scheduleAtFixedRate(tweenTask, 20, 20);
		}
	}

	/**
	 * Sorts a winner's revealed cards into panels, each tile animated from startX, startY. Shown
	 * cards go to ownPanel, paired cards to meldPanel or handPanel, and hand cards pass through a
	 * fixed order of passes: three matches of winCard, matching pairs, a single winCard match,
	 * then same-left pairs.
	 */
	private void layoutMelds(float startX, float startY, PieceList shownCards, PieceList handCards,
			PieceList pairedCards, Domino winCard) {
		// Prepare piles
		for (int i = 0; i < shownCards.size(); i++) {

			// Shown cards go into ownPanel hidden; setPanelsVisible switches between it and the other
			// three panels.
			Tile cardSprite = new Tile(
					shownCards.get(i).left, shownCards
							.get(i).right, 0, 0);
			ownPanel.addTile(cardSprite);
			
		}
		ownPanel.setAllEnabled(false);
		ownPanel.onBoardChanged();

		// One flag per hand card: 0 while unplaced, 1 once placed. Every pass skips flagged cards,
		// so no hand card is placed twice.
		int[] freePile = new int[handCards.size()];

		// Put matched cards onto the table
		for (int i = 0; i < pairedCards.size() / 2; i++) {

			// Entries are read two at a time, so an odd last entry is ignored. For entries a, b
			// with different right values, b then a go to meldPanel; with equal right values both
			// go into handPanel in sorted order.
			if (pairedCards.get(
					(i * 2)).right != pairedCards
					.get((i * 2 + 1)).right) {
				Tile cardSprite = new Tile(
						pairedCards.get((i * 2 + 1)).left,
						pairedCards.get((i * 2 + 1)).right, startX, startY);
				meldPanel.addTile(cardSprite);
				cardSprite = new Tile(
						pairedCards.get(
								(i * 2)).left, pairedCards.get(
								(i * 2)).right, startX, startY);
				meldPanel.addTile(cardSprite);
			} else {
				Tile cardSprite = new Tile(
						pairedCards.get((i * 2 + 1)).left,
						pairedCards.get((i * 2 + 1)).right, startX, startY);
				handPanel
						.insertSorted(cardSprite);
				cardSprite = new Tile(
						pairedCards.get(
								(i * 2)).left, pairedCards.get(
								(i * 2)).right, startX, startY);
				handPanel
						.insertSorted(cardSprite);
			}

		}

		// Handle the last three cards
		if (winCard != null) {
			// Needs exactly three unplaced matches. It places them and winCard on discardPanel,
			// then nulls winCard so the single-card pass below is skipped.
			int count = 0;
			for (int i = 0; i < handCards.size(); i++) {
				Domino info = handCards.get(i);
				if (freePile[i] == 0) {
					if (info.matches(winCard.left,
							winCard.right)) {
						count++;
					}
				}
			}

			if (count == 3) {
				for (int i = 0; i < handCards.size(); i++) {
					Domino info = handCards.get(i);
					if (freePile[i] == 0) {
						if (info.matches(winCard.left,
								winCard.right)) {
							freePile[i] = 1;
							Tile cardSprite = new Tile(
									info.left, info.right, startX,
									startY);
							discardPanel.addTile(cardSprite);
						}
					}
				}

				Tile cardSprite = new Tile(
						winCard.left, winCard.right, startX, startY);
				discardPanel.addTile(cardSprite);
				winCard = null;
			}
		}

		// Pairs of matching cards
		for (int i = 0; i < handCards.size() - 1; i++) {
			// Each unplaced card pairs with the first later unplaced card that matches it, and
			// break stops at one partner, so four equal cards make two pairs.
			if (freePile[i] == 0) {
				Domino info = handCards
						.get(i);
				for (int j = i + 1; j < handCards.size(); j++) {
					if (freePile[j] == 0) {
						Domino info2 = handCards
								.get(j);
						if (info.matches(
								info2.left, info2.right)) {

							freePile[i] = 1;
							freePile[j] = 1;

							Tile cardSprite = new Tile(
									info.left, info.right, startX,
									startY);
							handPanel
									.insertSorted(cardSprite);
							cardSprite = new Tile(
									info2.left, info2.right,
									startX, startY);
							handPanel
									.insertSorted(cardSprite);
							break;
						}
					}
				}
			}
		}

		// Handle the last card played
		if (winCard != null) {
			// An exact match for winCard is tried first, then the first unplaced card with the
			// same left value. winCard itself goes to discardPanel even when neither is found.
			boolean any = false;
			for (int i = 0; i < handCards.size(); i++) {
				Domino info = handCards.get(i);
				if (freePile[i] == 0) {
					if (info.matches(winCard.left,
							winCard.right)) {
						freePile[i] = 1;
						Tile cardSprite = new Tile(
								info.left, info.right, startX, startY);
						discardPanel.addTile(cardSprite);
						any = true;
						break;
					}
				}
			}

			if (!any) {
				for (int i = 0; i < handCards.size(); i++) {
					Domino info = handCards.get(i);
					if ((freePile[i] == 0) && (info.left == winCard.left)) {
						freePile[i] = 1;
						Tile cardSprite = new Tile(
								info.left, info.right, startX, startY);
						discardPanel.addTile(cardSprite);
						break;
					}
				}
			}

			Tile cardSprite = new Tile(
					winCard.left, winCard.right, startX, startY);
			discardPanel.addTile(cardSprite);
		}

		// Pairs of the same rank
		for (int i = 0; i < handCards.size() - 1; i++) {
			// Cards still unplaced pair on left value alone and go to meldPanel. Any card left
			// after this pass is not shown.
			if (freePile[i] == 0) {
				Domino info = handCards
						.get(i);
				for (int j = i + 1; j < handCards.size(); j++) {
					if (freePile[j] == 0) {
						Domino info2 = handCards
								.get(j);
						if (info.left == info2.left) {

							freePile[i] = 1;
							freePile[j] = 1;

							Tile cardSprite = new Tile(
									info.left, info.right, startX, startY);
							meldPanel
									.addTile(cardSprite);
							cardSprite = new Tile(
									info2.left, info2.right, startX, startY);
							meldPanel
									.addTile(cardSprite);
							break;
						}
					}
				}
			}
		}

		// ownPanel was refreshed after the first loop, so only the other three need it here.
		discardPanel.onBoardChanged();
		meldPanel.onBoardChanged();

		handPanel.clearMatches();	handPanel.onBoardChanged();
	}

	/**
	 * Closes the round for the winning seat chosen. It stops the claim effects, records chosen as
	 * currentIndex and sets the bubble text: none for this player, otherwise one of two texts
	 * chosen by declaredWin. It then lays out the cards from the winner's base point and gives the
	 * lead seat a bar of 58.
	 */
	public final void showHands(int chosen,
			PieceList shownCards,
			PieceList handCards, PieceList pairedCards,
			Domino winCard) {

		playerLayer.hideButtons();
		// The range here is the number of sounds itself, so a sound plays on every call.
		final int soundIndex = new Random()
				.nextInt(SoundBank.padaBai.length);
		if (soundIndex < SoundBank.padaBai.length)
			SoundBank.padaBai[soundIndex].f();

		cardGroup.stop();
		setSideShown(false);

		clearSeats();
		((SeatManager) seatManager).currentIndex = chosen;
		resetInactivePlayers();

		if (chosen == ((SeatManager) seatManager).getSelectedIndex()) {
			hideBubble();
		} else if (declaredWin) {
			showBubble("Bạn bị ù đè bởi "
					+ getPlayerAt(
							chosen)
							.getName()
					+ ".\n Chờ xướng cước");
		} else {
			showBubble(getPlayerAt(
					chosen).getName()
					+ " đã ù.\n Chờ xướng cước");
		}

		// Brings the deck button back in for the reveal that follows.
		moveDeckOut();

		layoutMelds(getPlayerAt(chosen).baseX,
				getPlayerAt(chosen).baseY, shownCards, handCards, pairedCards, winCard);

		((SeatManager) seatManager).markEnding();

		((SeatManager) seatManager).leadSeat().startHealthBar(58);
		background.c(true);
		background.a_(((SeatManager) seatManager).leadSeat().baseX - background.h()
				/ 2, ((SeatManager) seatManager).leadSeat().baseY - background.i() / 2);

		activity.showRoundInfo();
	}

	public org.anddev.andengine.d.e.b topIcon;

	public org.anddev.andengine.d.e.b countdownBox;

	public org.anddev.andengine.d.f.a_2 countdownLabel;

	public boolean rulesNotShown = true;

	public org.anddev.andengine.d.f.a_2 rulesLabel;

	public org.anddev.andengine.d.e.b rulesPanel, messageBox;

	public org.anddev.andengine.d.f.a_2 messageLabel;

	/**
	 * Moves the deck button into view.
	 */
	private void moveDeckOut() {
		deckSprite.a_(GameTextures.screenWidth / 2 + 200, 60);
	}

	/**
	 * Labels every occupied, active seat whose moneyChange is nonzero with the formatted amount
	 * and a dollar sign, adding a leading plus to gains. Seats with no change keep their label.
	 */
	private void updatePenaltyLabels() {
		SeatManager manager = (SeatManager) seatManager;
		for (int i = 0; i < manager.getCapacity(); i++) {
			if (!manager.isEmpty(i) && getPlayerAt(
					i).isActive() && getPlayerAt(i).moneyChange != 0) {
				String value = ClientUtils.formatWithSeparators(getPlayerAt(
						i).moneyChange)
						+ " $";
				if (getPlayerAt(i).moneyChange > 0) {
					value = "+" + value;
				}
				getPlayerAt(
						i).showName(value);
			}
		}
	}

	// Breaks the text into lines of about 30 characters at spaces or commas
	private static String wrapText(String input) {

		String result = "";
		while (input.length() > 0) {
			// Scans from index 30 to the next space or comma. If that break falls within the last
			// 5 characters, or none is found, the rest becomes one line. Example: a 40-character
			// text with a space at 32 gives a 33-character line ending in the space, then a
			// 7-character line; each line ends in a newline, and empty input returns an empty
			// string.
			int wordWrap = 30;
			while (wordWrap < input.length()
					&& (input.charAt(wordWrap) != ' ' && input.charAt(wordWrap) != ',')) {
				++wordWrap;
			}
			if (wordWrap > input.length() - 5) {
				wordWrap = input.length() - 1;
			}
			result += input.substring(0, wordWrap + 1);
			result += "\n";

			if (wordWrap + 1 >= input.length()) {
				break;
			}

			input = input.substring(wordWrap + 1);
		}
		return result;
	}

	private void hideBubble() {
		messageLabel.a("");
		messageBox.c(false);
	}

	/**
	 * Shows a message in the message box.
	 * 
	 * @param message
	 *            Text to display
	 */
	private void showBubble(String message) {

		messageLabel.a(message);

		// The box gets the label's i() plus 80 but never less than 100: an i() of 10 gives 100,
		// and 40 gives 120.
		messageBox.e(Math.max(80 + messageLabel.i(), 100));

		messageBox.c(true);
		messageLabel.a_(GameTextures.screenWidth / 2
				- messageLabel.h() / 2, messageBox
				.i()
				/ 2 - messageLabel.i() / 2);

		GameTextures.engine.a(new TableRefresher(this));
	}

	/**
	 * Sends 0 through the same request that declareWin sends with 1. A pending three-of-a-kind
	 * check runs again; otherwise only the round info refreshes.
	 */
	public final void declineWin() {
		PacketFactory.requestByteCode41((byte) 0);
		if (pendingMeld) {
			checkThreeOfKind();
		} else {
			activity.showRoundInfo();
		}
	}

	public final void declareWin() {
		PacketFactory.requestByteCode41((byte) 1);
		showBubble("Bạn báo Ù.\nHãy đợi xem có người nào ù đè không");
		// Stays set until onResume, so a later showHands for another seat picks the first of its
		// two texts.
		declaredWin = true;
	}

	/**
	 * True while the lead seat is not ready.
	 */
	public final boolean isTableIdle() {
		return !getSecondaryTableLogic().ready;
	}

	public final void showResult(boolean showOnly) {
		// false only hides the bubble. true builds the list from counts: flags 2 and 3 choose a
		// variant line, a nonzero flag 1 drops a line, and flag 0 chooses between two counts.
		if (!showOnly) {
			hideBubble();
		} else {
			SeatManager manager = (SeatManager) seatManager;
			String text = "";
			text += "Ù bòn bạch thủ: 1 gà\nThập thành: 1 gà\nKính tứ chi: 1 gà\n";

			if (manager.counts[2] == 0) {
				text += "Bạch định: 1 gà\n";
			} else {
				text += "Bạch định tôm: 1 gà\n";
			}

			if (manager.counts[3] == 0) {
				text += "Tám đỏ: 1 gà\n";
			} else {
				text += "Tám đỏ lèo: 1 gà\n";
			}

			if (manager.counts[1] == 0) {
				text += "Bạch thủ chi: 1 gà\n";
			}

			if (manager.counts[0] == 0) {
				text += "Chì bạch thủ: 1 gà";
			} else {
				text += "Chì bạch thủ: 2 gà";
			}

			showBubble(text);
		}
	}

	/**
	 * true enables ownPanel and disables the other three; false does the reverse.
	 */
	public final void setPanelsVisible(boolean shown) {
		ownPanel.setAllEnabled(shown);
		handPanel.setAllEnabled(!shown);
		meldPanel.setAllEnabled(!shown);
		discardPanel.setAllEnabled(!shown);
	}

	/**
	 * Ends a drawn round. It pauses like showWinners, stops the claim effects, shows the bubble,
	 * brings the deck button in, and puts only the given card in ownPanel, disabled, before
	 * marking the round over.
	 */
	public final void showTableInfo(Domino card) {
		super.onPause();
		clearSeats();
		cardGroup.stop();
		setSideShown(false);
		showBubble("Hòa");
		moveDeckOut();
		Tile cardSprite = new Tile(card.left, card.right, 0, 0);
		ownPanel.addTile(cardSprite);
		ownPanel.setAllEnabled(false);
		ownPanel.onBoardChanged();
		((SeatManager) seatManager).markRoundOver();
		activity.showRoundInfo();
	}

	private void showCountdown(final int count) {
		// The value is stored before display, so the countdown - 1 in onPlayerCardPlayed works
		// from what is on screen. The label sits at 47% of the box's size minus half its own.
		countdown = count;
		countdownLabel.a(String.valueOf(countdown));
		countdownLabel.a_(countdownBox.O() + countdownBox.h() * 0.47f
				- countdownLabel.h() / 2, countdownBox.P() + countdownBox.i()
				* 0.47f - countdownLabel.i() / 2);
		countdownBox.c(true);
	}

	/**
	 * Returns false with nothing changed when the base class's startCountdown refuses. Otherwise
	 * it flips and slides the card, removes it through CardMover via runAndWait, shows 23 on the
	 * countdown, rebuilds this player's hand from pile and keeps pile as pendingCards for
	 * checkThreeOfKind, and sets state 4.
	 */
	public final boolean showPlayerHand(int seat, Domino card,
			PieceList pile) {
		if (super.startCountdown(seat, new CardList()) == false)
			return false;
		((SeatManager) seatManager).currentIndex = seat;

		playerLayer.hideButtons();
		// Flip
		Tile newSprite = new Tile(card.left,
				card.right, 0, 0);
		newSprite.setStyleDefault();
		newSprite.setLevel(0);
		newSprite.a_(
				GameTextures.screenWidth / 2 - newSprite.h()
						/ 2, 240 - newSprite.i() / 2);
		b((c_2) newSprite);

		// The three sleeps block the calling thread for about 3 seconds in all. An interrupt only
		// prints its stack, and the sequence carries on.
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		newSprite.setLevel(1);

		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// Move
		newSprite.slideTo(getSecondaryTableLogic().baseX
				- newSprite.h() / 2,
				getSecondaryTableLogic().baseY
						- newSprite.i() / 2);

		// Wait to finish
		try {
			Thread.sleep(1500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		CardMover mover = new CardMover(this, newSprite);

		ClientUtils.runAndWait(this, mover);

		// finish up
		showCountdown(23);
		PlayerSeat me = getTableLogic();
		me.clearPiles();
		me.pendingCards = pile;
		float startX = me.handPile
				.getTargetX();
		float startY = me.handPile
				.getTargetY();
		for (int i = 0; i < me.pendingCards.size(); i++) {
			Domino info = me.pendingCards.get(i);
			Tile cardSprite = new Tile(
					info.left, info.right, startX, startY);
			me.handPile.addTile(cardSprite);
		}
		me.handPile.clearMatches();
		me.handPile.onBoardChanged();

		getTableLogic().resetPiles();

		focusMyCards();

		((SeatManager) seatManager).setState(4);
		activity.showRoundInfo();
		return true;
	}

	/**
	 * With basic rules, only the error text is shown. With advanced rules, codes 1 to 5 and 22
	 * show the text addressed to this player. Any other code names the seat, adds the penalty
	 * sentence and marks that seat busy; code 3, for example, always takes the second branch.
	 */
	public final void setSeatPosition(int seat, int code) {
		if (!((SeatManager) seatManager).canDraw) {
			String mstring = "Lỗi: " + ActionDescriptions.describeAction(code);
			MessageUtils.showMessageIfBackground(GameTextures.mainActivity, mstring);
		} else if (((code < 6) && (code > 0)) || (code == 22)) {
			String mstring = "Bạn phạm lỗi: "
					+ ActionDescriptions.describeAction(code);
			MessageUtils.showMessageIfBackground(GameTextures.mainActivity, mstring);
		} else {
			String mstring;
			if (seat == ((SeatManager) seatManager).getSelectedIndex()) {
				mstring = "Bạn phạm lỗi: "
						+ ActionDescriptions.describeAction(code);
			} else {
				mstring = getPlayerAt(seat).getName()
						+ " phạm lỗi: "
						+ ActionDescriptions.describeAction(code);
			}
			mstring += ". Cấm ù và phải đền cho những người chơi khác trong bàn";
			MessageUtils.showMessageIfBackground(GameTextures.mainActivity, mstring);
			getPlayerAt(seat).setBusy(true);
		}
	}

	/**
	 * A defeatTwo of 0 only refreshes the view. Otherwise the chosen seat gets three tiles equal
	 * to lastMove, each first leaving this player's hand when chosen is this player, then the top
	 * discard tile under the state-2 rule. All four get a(0.6f, 1, 1) and go into the seat's meld
	 * pile.
	 */
	public final void setTurn(int chosen, int defeatTwo) {
		cardGroup.stop();
		setSideShown(false);
		pendingMeld = false;
		if (defeatTwo != 0) {
			SeatManager manager = (SeatManager) seatManager;
			SoundBank.chiuBai.f();
			if (chosen == manager.getSelectedIndex()) {
				cardGroup.start(10);
			}

			// Three cards matching the last card go to the taken pile
			byte uA = manager.lastMove.left;
			byte uB = manager.lastMove.right;
			SoundBank.chiuBai.f();
			Tile ourCardSprite = null;
			// For another seat, ourCardSprite is null only on the first pass; the second and third
			// tiles start from the tile added just before them.
			for (int i = 0; i < 3; i++) {

				if (chosen == manager.getSelectedIndex()) {
					getTableLogic().removeCard(uA, uB);
					ourCardSprite = getTableLogic().handPile
							.removeTile(uA, uB);
				}

				float startX = getSecondaryTableLogic().baseX;
				float startY = getSecondaryTableLogic().baseY;

				if (ourCardSprite != null) {
					startX = ourCardSprite.O();
					startY = ourCardSprite.P();
				}

				ourCardSprite = new Tile(uA, uB, startX, startY);
				ourCardSprite.a(0.6f, 1, 1);
				getPlayerAt(chosen).meldPile
						.addTile(ourCardSprite);
			}

			// Display the last card
			if (manager.getState() == 2) {
				int seat = manager.nextIndex(manager.currentIndex);
				ourCardSprite = getPlayerAt(
						seat).discardPile.remove(getPlayerAt(seat).discardPile.size() - 1);
			} else
				ourCardSprite = getSecondaryTableLogic().discardPile
						.remove(getSecondaryTableLogic().discardPile.size() - 1);
			ourCardSprite.setStyleDefault();
			ourCardSprite.a(0.6f, 1, 1);
			getPlayerAt(chosen).meldPile
					.addTile(ourCardSprite);

			if (chosen == manager.getSelectedIndex()) {
				getTableLogic().handPile.clearMatches();
				getTableLogic().handPile.onBoardChanged();
				// Only this player's controls change, and only when they are the chosen seat.
				activity.setControls(true, false);
			}

			getPlayerAt(chosen).meldPile.onBoardChanged();
		} else {
			focusMyCards();
			activity.showRoundInfo();
		}

	}

	/**
	 * Calls attachBody on every occupied seat, active or not.
	 */
	private void resetInactivePlayers() {
		SeatManager manager = (SeatManager) seatManager;
		for (int i = 0; i < manager.getCapacity(); i++) {
			if (!manager.isEmpty(i)) {
				getPlayerAt(i).attachBody();
			}
		}
	}

	public final void showWinners(int seat,
			int basePoints, int gaCount, int amount,
			int errorCode, int betDifference, int... covered) {
		super.onPause();
		
		// Example: basePoints 3 with gaCount 2 gives 13 points.
		int points = basePoints + 5 * gaCount;
		clearSeats();
		
		ArrayList<Integer> cards = new ArrayList<Integer>();
		ArrayList<Integer> values = new ArrayList<Integer>();
		int[] scratch = new int[PieceList.capacity];
		// Each covered value indexes the scratch counts, so it must lie in 0 to
		// PieceList.capacity - 1. Repeats add to the same count, and types with a count of 0 are
		// left out of both lists.
		for (int i = 0; i < covered.length; i++) {
			scratch[covered[i]]++;
		}
		for (int i = 0; i < PieceList.capacity; i++) {
			if (scratch[i] > 0) {
				cards.add(i);
				values.add(scratch[i]);
			}
		}

		// A text showing what was chosen
		String chosenCardsText = BetDialog
				.buildSelectionText(cards, values).toString();

		String popupMessage = "";
		popupMessage += wrapText(chosenCardsText);

		SeatManager manager = (SeatManager) seatManager;
		// The error branch needs a nonzero code and one of three things: basePoints of at least 4,
		// skipped being false, or code 30. For example, code 7 with basePoints 2 and skipped true
		// falls to the correct-call branch and gets the under-4 note.
		if ((errorCode != 0)
				&& ((basePoints >= 4) || !manager.skipped || errorCode == 30)) {

			if (errorCode == 30) {
				popupMessage += "Xướng sai. ";

				// A negative difference is labelled by its absolute value with the first text;
				// zero or more gets the second.
				if (betDifference < 0) {
					popupMessage += "Thiếu cước "
							+ PieceList.getLabel(-betDifference);
				} else {
					popupMessage += "Thừa cước "
							+ PieceList.getLabel(betDifference);
				}

				popupMessage += "\n- " + points + " điểm, " + gaCount + " gà";

			} else {
				popupMessage += "Lỗi: " + ActionDescriptions.describeAction(errorCode);

				// Codes 1 and 2 get the second note; every other code gets the first.
				if (errorCode != 1
						&& errorCode != 2) {
					popupMessage += "\n Phải đền cho những người chơi khác";
				} else {
					popupMessage += "\n Không được ăn tiền ù";
				}

			}

		} else {
			popupMessage += "Xướng đúng. ";
			if (basePoints < 4 && manager.skipped) {
				popupMessage += "Không đủ 4 điểm";
			}
			popupMessage += "\n" + points + " điểm, " + gaCount + " gà";
		}

		showBubble(popupMessage);

		// settle runs after the text is built. updatePenaltyLabels then reads each seat's
		// moneyChange.
		manager.settle(seat, points, amount, errorCode);

		updatePenaltyLabels();
		manager.markRoundOver();

		activity.showRoundInfo();
	}

	@Override
	public final int getLeavePenalty() {
		SeatManager manager = (SeatManager) seatManager;
		// With table money 2 and 4 players this gives 40 times 3, which is 120.
		int deckSize = manager.getMode() * 20;
		// A single active seat gives a penalty of 0.
		int numSeats = manager.getActiveCount();
		return (numSeats - 1) * deckSize;
	}

	@Override
	public final void onResume() {
		super.onResume();
		cancelCountdown();
		// A win declared in the last round is forgotten, and any countdown is cancelled first.
		declaredWin = false;
	}

	/**
	 * Records card as lastMove and, when seat is this player, removes it from their seat and hand
	 * pile. The new tile animates from that sprite or from the seat's base point and is
	 * highlighted pink. Mode 1 runs checkThreeOfKind. Otherwise, in state 3 on this player's own
	 * bet, it sends requestEmptyCode117.
	 */
	public final boolean setPlayerBet(int seat, Domino card,
			int mode) {
		SeatManager manager = (SeatManager) seatManager;
		boolean mine = seat == manager.getSelectedIndex();
		manager.lastMove = new Domino(card.left, card.right);
		if (mine) {
			manager.currentSeat().removeCard(card.left, card.right);
		}

		cardGroup.stop();

		Tile ourCardSprite = null;

		if (seat == manager.getSelectedIndex()) {
			ourCardSprite = getTableLogic().handPile.removeTile(card.left,
					card.right);
			getTableLogic().handPile.clearMatches();
			getTableLogic().handPile.onBoardChanged();
		}

		float width = getPlayerAt(seat).baseX;
		float height = getPlayerAt(seat).baseY;
		if (ourCardSprite != null) {
			width = ourCardSprite.O();
			height = ourCardSprite.P();
		}
		ourCardSprite = new Tile(card.left, card.right, width, height);
		
		// In mode 2 only the turn seat's card goes to the deck player's pile and advances the
		// turn. Any other seat's card goes to the pile of the seat after currentIndex, and the turn
		// stays where it is.
		if (manager.getState() == 2) {
			if (seat == manager.currentIndex) {
				getSecondaryTableLogic().discardPile.addTile(ourCardSprite);
				getSecondaryTableLogic().discardPile.onBoardChanged();
				manager.advance();
			} else {
				int otherCard = manager.nextIndex(manager.currentIndex);
				getPlayerAt(otherCard).discardPile.addTile(ourCardSprite);
				getPlayerAt(otherCard).discardPile.onBoardChanged();
			}
		} else {
			getSecondaryTableLogic().discardPile.addTile(ourCardSprite);
			getSecondaryTableLogic().discardPile.onBoardChanged();
		}

		// Mark selected
		selectedCard = ourCardSprite;
		selectedCard.setStylePink();

		if (mode == 1) {
			checkThreeOfKind();
		} else {
			focusMyCards();
			activity.showRoundInfo();

			if (getTableLogic() != null) {
				if (seat == manager.getSelectedIndex()) {
					if (manager.getState() == 3) {
						PacketFactory.requestEmptyCode117();
					}
				}
			}
		}

		return true;
	}

	public final boolean onPlayerDraw(byte p, byte q,
			final byte mode) {
		// A roll of 0 to 4 plays at most one sound. 0 plays when countdown is under 20, 1 when
		// exactly four seats are active, and 2 plays danhBai[p] when p is under 10; 3 and 4 play
		// nothing. Example: roll 2 with p 4 plays danhBai[4].
		int soundIndex = new Random().nextInt(5);
		if (soundIndex == 0 && countdown < 20) {
			SoundBank.danhBai[soundIndex].f();
		} else if (soundIndex == 1 && ((SeatManager) seatManager).getActiveCount() == 4) {
			SoundBank.danhBai[soundIndex].f();
		} else if (soundIndex == 2 && p < 10) {
			SoundBank.danhBai[p].f();
		}

		SeatManager manager = (SeatManager) seatManager;
		manager.lastMove = new Domino(p, q);
		if (manager.isCurrentSelected()) {
			manager.currentSeat().removeCard(p, q);
		}

		clearSeats();

		if (selectedCard != null) {
			selectedCard.setStyleDefault();
		}

		Tile ourCardSprite = null;
		if (manager.isCurrentSelected()) {
			ourCardSprite = getTableLogic().handPile.removeTile(p, q);
			getTableLogic().handPile.clearMatches();
			getTableLogic().handPile.onBoardChanged();
		}

		float startX = getSecondaryTableLogic().baseX;
		float startY = getSecondaryTableLogic().baseY;
		if (ourCardSprite != null) {
			startX = ourCardSprite.O();
			startY = ourCardSprite.P();
		}

		Tile destCard = new Tile(p, q, startX, startY);
		getSecondaryTableLogic().discardPile.addTile(destCard);
		getSecondaryTableLogic().discardPile.onBoardChanged();
		selectedCard = destCard;
		// A drawn tile is dimmed, where a played tile turns yellow and a bet tile pink.
		selectedCard.setStyleDim();

		((SeatManager) seatManager).markDealing();
		((SeatManager) seatManager).advance();

		// markDealing and advance have already moved the turn, so the check below looks at the
		// next seat, as in onDrawCard.
		if (mode == 1) {
			checkThreeOfKind();
		} else {
			focusMyCards();
			activity.showRoundInfo();

			if (((SeatManager) seatManager).isCurrentSelected()) {
				if (getTableLogic().ready) {
					PacketFactory.requestEmptyAlt();
				}
			}
		}
		return true;

	}

	/**
	 * Distributes the fine from the chosen seat, labels it with the punish text and its
	 * moneyChange, and labels every other occupied, active seat with + and its moneyChange. It
	 * then ends the round and calls setAttached(false) on this player's hand pile.
	 */
	public final void setScore(int chosen, int fine) {
		clearSeats();
		SeatManager manager = (SeatManager) seatManager;
		manager.distribute(chosen, fine);

		getPlayerAt(chosen).showName(
				ClientUtils.getResourceString(GameTextures.mainActivity, R.string.alert_punish)
						+ "\n"
						+ ClientUtils.formatWithSeparators(getPlayerAt(
								chosen).moneyChange) + " $");

		for (int i = 0; i < manager.getCapacity(); i++) {
			if (!manager.isEmpty(i) && getPlayerAt(i).isActive()) {
				if (i != chosen) {
					getPlayerAt(i).showName(
							"+"
									+ ClientUtils.formatWithSeparators(getPlayerAt(
											i).moneyChange) + " $");
				}
			}
		}

		manager.markRoundOver();

		getTableLogic().handPile.setAttached(false);
		activity.showRoundInfo();
	}

	/**
	 * activity has to implement DealView; otherwise the cast throws ClassCastException.
	 */
	public final void hideButtons() {
		((DealView) activity).clearBoard();
	}

	public final void setButtons(boolean handGroupsAllowed, boolean basicRules,
			int... params) {
		SeatManager manager = (SeatManager) seatManager;
		// basicRules true clears canDraw, which makes focusMyCards use normalLimit and makes
		// setSeatPosition show plain errors only. handGroupsAllowed becomes skipped, which
		// showWinners reads.
		manager.canDraw = !basicRules;

		manager.skipped = handGroupsAllowed;

		// params needs at least 4 entries. counts 0 to 3 choose the lines built in showResult.
		for (int i = 0; i < 4; i++) {
			manager.counts[i] = params[i];
		}

		String text = "";
		if (manager.canDraw) {
			text += "Luật nâng cao";
		} else {
			text += "Luật cơ bản";
		}
		if (manager.skipped) {
			text += "\nÙ 4-11";
		}

		rulesLabel.a(text);
		// Repeats the constructor's placement of rulesPanel under the label, without the extra 5.
		rulesPanel.a_(10, rulesLabel.P()
				+ rulesLabel.i());

		// The first call stays silent. Later calls warn the player, but only when their seat
		// exists and is not dead.
		if (!rulesNotShown && getTableLogic() != null
				&& !getTableLogic().isDead()) {

			MessageUtils
					.showMessageIfBackground(GameTextures.mainActivity, "Chủ bàn vừa thay đổi cấu hình trong bàn");

		}
		rulesNotShown = false;
	}

	/**
	 * Takes the tile that flew to the deck player off the table. CardMover runs it on the update
	 * thread.
	 */
	final void moveCard(Tile card) {
		c((c_2) card);
	}

	@Override
	public final PlayerSeat getMySeat() {
		return getTableLogic();
	}
	
	/**
	 * currentSeat is what this class treats as this player's seat; getMySeat returns it.
	 */
	private PlayerSeat getTableLogic() {
		return ((SeatManager) seatManager).currentSeat();
	}
	
	@Override
	public final PlayerSeat getSeat(int seat) {
		return getPlayerAt(seat);
	}

	private PlayerSeat getPlayerAt(int seat) {
		return ((SeatManager) seatManager).seatAt(seat);
	}

	/**
	 * The lead seat's discard pile receives played and drawn tiles, and its base point is the
	 * default animation start.
	 */
	private PlayerSeat getSecondaryTableLogic() {
		return ((SeatManager) seatManager).leadSeat();
	}

	/**
	 * After the base class's part, reads two limit bytes. Then, unless state is 7 and only while
	 * the manager is inactive, it reads a full snapshot: dealer index, cursor, last move, a claim
	 * flag followed by two more bytes when it is 1, and per-seat records until the request runs
	 * out.
	 */
	@Override
	public final boolean handleMessage(org.game.net.data.GameRequestImpl s) {
		boolean handled = true;
		if (super.handleMessage(s) == false) {
			handled = false;
		} else {
			normalLimit = s.readByte();
			highLimit = s.readByte();

			SeatManager manager = (SeatManager) seatManager;
			if (manager.getState() != 7) {
				if (!seatManager.isActive()) {
					setDealerIndex(s.readByte());

					manager.cursor = s.readByte();

					// Example: cursor 5 shows 18, which matches the 23 set at the deal minus one
					// per play.
					showCountdown(23 - manager.cursor);

					manager.lastMove = Domino.decode(s.readByte());

					byte y = s.readByte(), z = 0, w = 0;
					if (y == 1) {
						z = s.readByte();
						w = s.readByte();
					}

					while (s.hasMore()) {

						// Each record holds the seat index, a busy flag where 1 means busy, then a
						// count and tiles for each of two lists. For this player's seat only, a
						// third count and the hand tiles follow.
						int seat = s.readByte();

						getPlayerAt(seat).setBusy(s.readByte() == 1);

						PieceList list = new PieceList();
						PieceList pilefan = new PieceList();

						int szI = s.readByte();
						for (int i = 0; i < szI; i++)
							list.add(Domino.decode(s.readByte()));

						int szJ = s.readByte();
						for (int j = 0; j < szJ; j++)
							pilefan.add(Domino.decode(s.readByte()));

						if (seat == manager.getSelectedIndex()) {
							PieceList list2 = new PieceList();
							int szK = s.readByte();
							for (int j = 0; j < szK; j++)
								list2.add(Domino.decode(s.readByte()));

							PlayerSeat me = getTableLogic();
							me.clearPiles();
							me.showMoves(list, pilefan);

							if (list2.size() > 0) {
								for (int i = 0; i < list2.size(); i++) {
									Domino info = list2.get(i);
									Tile cardSprite = new Tile(info.left, info.right, me.baseX, me.baseY);
									me.handPile.addTile(cardSprite);
								}
								me.handPile.clearMatches();
								me.handPile.onBoardChanged();

							}
							getTableLogic().resetPiles();

						} else {
							getPlayerAt(seat).showMoves(list, pilefan);
						}
					}

					// With the claim flag set, the controls are set from the two extra bytes, and
					// the method returns before focusMyCards and showRoundInfo.
					if (y == 1) {
						activity.setControls(w == manager.getSelectedIndex(), z == 5);
						return handled;
					}
					focusMyCards();
				}

				activity.showRoundInfo();
			}
		}
		return handled;
	}
}
