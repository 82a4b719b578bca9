/*
 * A seat for one player. The constructor builds labels, sprites and a shield sprite from the
 * context's image and index, then queues the player's name and rank label. Floating texts wait in
 * nameQueue and showNextName shows them one at a time, but only once a scene exists. attachTo
 * starts the first one, and each FadeOutTask calls showNextName again at its half-way point.
 * addAvatar grows an avatar from zero to full size with PulseTask, and setCards turns a CardList
 * into Draggable cards in cardGroup.
 */
package app.game.table;

import archer.client.model.GameContext;
import archer.client.utils.ClientUtils;
import archer.client.utils.SpriteFactory;
import archer.common.Card;
import archer.common.CardList;
import java.util.ArrayList;
import java.util.List;
import org.anddev.andengine.d.c_2;

public abstract class PlayerSeat extends Player
{
    public CardLayout cardGroup;
    protected org.anddev.andengine.d.e.b avatar;
    private org.anddev.andengine.d.f.b nameLabel2;
    public float seatX;
    public float seatY;
    public float nameX;
    public float nameY;
    /**
     * True from showNextName until the text's FadeOutTask reaches half-way; while it is true, new
     * texts stay queued.
     */
    boolean nameShowing;
    /**
     * Texts waiting to float above the seat, taken from the front in the order they were added.
     */
    private List<String> nameQueue;
    protected int seatNo;
    public int seatIndex;
    public CardList players;
    public int pendingIndex;
    public boolean friend;
    /**
     * Measured in FadeOutTask scale units. At 0.02 per 20 ms run, 2.4 lasts 120 runs, about 2.4
     * seconds.
     */
    public float animDuration;
    
    public PlayerSeat(final GameContext gameContext) {
        super(gameContext.getName(), gameContext.getMoney());
        this.players = new CardList();
        this.cardGroup = new CardLayout();
        this.pendingIndex = -1;
        this.nameShowing = false;
        this.nameQueue = new ArrayList<String>();
        this.animDuration = 2.4f;
        this.createLabels();
        this.createSprites();
        final org.anddev.andengine.opengl.c.e.c itemRegion = GameTextures.getItemTextureRegion(gameContext.getImage(), gameContext.getIndex());
        this.shield = new org.anddev.andengine.d.e.b(0.0f, 0.0f, itemRegion);
        this.shield.d(55.0f);
        this.shield.e(48.0f);

        this.createFlash();
        // Both texts wait until the seat is attached (attachTo); the first then shows and the
        // second appears when the first reaches half-way.
        this.showName(gameContext.getName());
        this.enqueueName(ClientUtils.getRankLabel(GameTextures.mainActivity, gameContext.getRank()));
        this.friend = gameContext.isFriend();
    }
    
    public final void setSeatNo(final int seatNo) {
        this.seatNo = seatNo;
    }
    
    /**
     * Returns the seat number stored by setSeatNo.
     */
    public final int updateVisibility() {
        return this.seatNo;
    }
    
    public void attachBody() {
        this.attachLabels();
    }
    
    /**
     * Creates the avatar at 180 by 180 and posts SeatShowAction to the engine. PulseTask records
     * that size and regrows the avatar from zero, centred on seatX and seatY, starting at once and
     * repeating every 20 ms.
     */
    protected final void addAvatar(final int n) {
        this.avatar = new org.anddev.andengine.d.e.b(0.0f, 0.0f, GameTextures.getCardRegion(n));
        this.avatar.m(150);
        this.avatar.f(180.0f, 180.0f);
        this.scene.b((c_2)this.avatar);
        GameTextures.engine.a(new SeatShowAction(this));
        GameTextures.timer.scheduleAtFixedRate(new PulseTask(this, this.seatX, this.seatY), 0L, 20L);
    }
    
    /**
     * Posts a SeatRemoveAction only when there is a scene and an avatar whose M() returns true.
     */
    private void attachLabels() {
        if (this.scene != null && this.avatar != null && this.avatar.M()) {
            this.scene.a(new SeatRemoveAction(this));
        }
    }
    
    /**
     * Returns false with no side effect when the superclass reports no scene; otherwise it also
     * runs attachLabels.
     */
    @Override
    public boolean hasScene() {
        if (!super.hasScene()) {
            return false;
        }
        this.attachLabels();
        return true;
    }
    
    private synchronized void enqueueName(final String s) {
        this.nameQueue.add(s);
    }
    
    @Override
    public void attachTo(final org.anddev.andengine.d.c.b scene) {
        super.attachTo(scene);
        this.showNextName();
    }
    
    // shows the next queued text unless one is still floating or the seat has no scene yet
    synchronized void showNextName() {
        if (this.nameShowing || this.nameQueue.size() == 0 || this.scene == null) {
            return;
        }
        this.nameShowing = true;
        // nameShowing is set under the seat's lock, so a concurrent showName queues its text
        // instead of starting a second one.
        final String s = this.nameQueue.remove(0);
        SoundBank.alertSound.f();
        (this.nameLabel2 = new org.anddev.andengine.d.f.b(this.nameX, this.nameY, GameTextures.alertFont, s, org.anddev.andengine.f.e.CENTER)).m(200);
        this.scene.b((c_2)this.nameLabel2);
        GameTextures.engine.a(new SeatHideAction(this));
        // The fade starts now and repeats every 20 ms; at half-way it clears nameShowing and calls
        // back here.
        GameTextures.timer.scheduleAtFixedRate(new FadeOutTask(this, this.nameLabel2), 0L, 20L);
    }
    
    /**
     * Always returns 0. The text may appear later if another one is floating or the seat has no
     * scene yet.
     */
    public final int showName(final String s) {
        this.enqueueName(s);
        this.showNextName();
        return 0;
    }
    
    /**
     * Replaces players but does not clear cardGroup first. Each card becomes a Draggable at
     * (SpriteFactory.columnOffset, 187), gets selectLeft and is appended.
     */
    public void setCards(final CardList players) {
        this.players = players;
        float n = SpriteFactory.columnOffset;
        for (int i = 0; i < this.players.size(); ++i) {
            final Card value = this.players.get(i);
            final Draggable card = new Draggable(value.rank, value.suit, n, 187.0f);
            card.selectLeft();
            this.cardGroup.addItem(card);
        }
    }
    
    public abstract void setBet(final int p0);
}
