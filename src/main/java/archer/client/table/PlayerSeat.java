/*
 * Seat view for the point-hand table that keeps the player's PointHand, a score shown on its panel
 * and a group of card sprites. State 0 hides the panel and any other state shows it, rechecked on
 * every setState and setScore. Each layout pose sets where new card sprites spawn relative to the
 * seat and how far apart they are spread. beats and getComboRank delegate to the hand.
 */
package archer.client.table;

import app.game.table.Draggable;
import app.game.table.OnTouchListener;
import app.game.table.ToggleSprite;
import app.game.table.WideArcherSlot;
import archer.client.model.GameContext;
import archer.common.Card;
import archer.common.PointHand;

public final class PlayerSeat extends WideArcherSlot {
	/**
	 * SeatManager.settleRound reads this amount through getScore2 to pay or charge the seat, then
	 * applies the change through addScore.
	 */
	public int score;
	public static int WIDE_OFFSET = 100;
	public static int MID_OFFSET = 40;
	public static int NARROW_OFFSET = 20;

	public PlayerSeat(GameContext activity) { super(activity); }

	@Override
	public final void attachBody() {
		super.attachBody();
		// Drops any card sprites still held and realigns the panel to the seat index.
		if (cardGroup.size() != 0) {
			cardGroup.clear();
			while (cardGroup.size() > 0)
				cardGroup.remove(0);
			alignPanel(seatIndex);
		}
	}

	/**
	 * Skips seats whose panel has not been built yet.
	 */
	private void syncView() { if (panel != null) { if (state == 0) panel.hide(); else panel.show(); } }
	@Override public final void setState(int state) { super.setState(state); syncView(); }

	public final int getScore2() { return score; }
	public final void setScore(int score) { this.score = score; panel.setScore(score); syncView(); }

	public final boolean beats(PlayerSeat other) { return ((PointHand) players).beats((PointHand) other.players); }
	public final int getComboRank() { return ((PointHand) players).pointTotal(); }
	public final void showCards() { for (ToggleSprite c : cardGroup) if (c.state == 0) c.toggle(); }
	public final void initCards(OnTouchListener listener) { cardGroup.setShowAll(true); cardGroup.setToggleable(true); cardGroup.setTouchListener(listener); }
	/**
	 * Also true for an empty group.
	 */
	public final boolean allShown() { for (ToggleSprite c : cardGroup) if (c.state == 0) return false; return true; }

	/**
	 * Adds one sprite per card at the seat's base position without clearing the sprites already in
	 * the group.
	 */
	public final void setHand(PointHand hand) {
		players = hand;
		for (int i = 0; i < players.size(); i++) {
			Card c = players.get(i);
			Draggable vc = new Draggable(c.rank, c.suit, baseX, baseY);
			cardGroup.addAndRefresh(vc);
		}
	}

	/**
	 * When the base reports a scene, the panel is detached from it and the cards are cleared
	 * before returning true.
	 */
	@Override
	public final boolean hasScene() { if (!super.hasScene()) return false; panel.detachFrom(scene); cardGroup.clear(); return true; }

	@Override public final void attachTo(org.anddev.andengine.d.c.b child) { super.attachTo(child); cardGroup.setScene(child); }

	/**
	 * Pose 0 spawns cards 100 right of the base and 10 lower in y at spacing 40. Poses 1 and 2
	 * spawn them 80 left and poses 3 to 5 spawn them 80 right, all at spacing 20.
	 */
	@Override protected final void layoutPose0() { super.layoutPose0(); cardGroup.spawnX = baseX + 100.0F; cardGroup.spawnY = baseY - 10; cardGroup.spacingX = MID_OFFSET; cardGroup.spacingY = 0; }
	@Override protected final void layoutPose1() { super.layoutPose1(); cardGroup.spawnX = baseX - 80; cardGroup.spawnY = baseY; cardGroup.spacingX = NARROW_OFFSET; cardGroup.spacingY = 0; }
	@Override protected final void layoutPose2() { super.layoutPose2(); cardGroup.spawnX = baseX - 80; cardGroup.spawnY = baseY; cardGroup.spacingX = NARROW_OFFSET; cardGroup.spacingY = 0; }
	@Override protected final void layoutPose3() { super.layoutPose3(); cardGroup.spawnX = baseX + 80; cardGroup.spawnY = baseY; cardGroup.spacingX = NARROW_OFFSET; cardGroup.spacingY = 0; }
	@Override protected final void layoutPose4() { super.layoutPose4(); cardGroup.spawnX = baseX + 80; cardGroup.spawnY = baseY; cardGroup.spacingX = NARROW_OFFSET; cardGroup.spacingY = 0; }
	@Override protected final void layoutPose5() { super.layoutPose5(); cardGroup.spawnX = baseX + 80; cardGroup.spawnY = baseY; cardGroup.spacingX = NARROW_OFFSET; cardGroup.spacingY = 0; }
}
