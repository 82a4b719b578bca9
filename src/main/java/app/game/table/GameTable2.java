/*
 * Six-seat table layer over GameTable that adds a table ScoreDisplay and a BetPanel. The
 * constructor sets the shared ToggleSprite variant, places the panel at tableLeftX, 260 and
 * attaches both panels to this scene. onTableInit builds seat sprites at WideArcherSlot positions,
 * and onFirstLoad passes them to a() again. SlideOutTask reads tableLeftX, panel and
 * finishedCallback to move seat panels onto the table panel and report when it is done. setMoney
 * also copies the bet step into the static BetPanel.betStep.
 */
package app.game.table;

import android.os.Handler;

import talmelin.gamehd.GameTableActivity;

import archer.client.utils.SpriteFactory;
import archer.common.Tier;

import org.anddev.andengine.d.c_2;

/**
 * Six-seat table using WideArcherSlot positions and card variant 0. getSeat goes through
 * releaseSeat, so every seat must be a WideArcherSlot or the cast throws.
 */
public abstract class GameTable2 extends GameTable implements BetListener
{
        /**
         * Half the screen width minus 50, for example 350 at width 800. SlideOutTask uses the same
         * value as its target.
         */
        public static final int tableLeftX;
        /**
         * Run once by SlideOutTask when its slide ends, which then sets it back to null.
         */
        protected Handler.Callback finishedCallback;
        public Handler.Callback publicCallback;
        public ScoreDisplay panel;
        public BetPanel powerController;
        
        @Override
        public final PlayerSeat getSeat(final int n) {
                return this.releaseSeat(n);
        }
        
        public GameTable2(final GameTableActivity gameTableActivity) {
                super(gameTableActivity);
                this.finishedCallback = null;
                this.publicCallback = null;
                // The variant is static, so the table constructed last decides it for all of them;
                // SmallGameTable sets 1.
                ToggleSprite.variant = 0;
                this.panel = new ScoreDisplay();
                this.panel.homeX = GameTable2.tableLeftX;
                this.panel.homeY = 260.0f;
                this.panel.attachTo(this);
                (this.powerController = new BetPanel(this, this)).attachTo(this);
        }
        
        @Override
        protected final void onTableInit() {
                int i = 0;
                // The array is always six long. On solo tables only entries 0 and 3 are filled and
                // the rest stay null.
                this.seatSprites = new org.anddev.andengine.d.e.b[6];
                // solo tables only use the two opposite seats
                if (this.tableInfo == Tier.SOLO) {
                        while (i < 2) {
                                // i * 3 yields seats 0 and 3, which getPosX/getPosY place at the
                                // same first coordinate, 380 and 60.
                                final int index = i * 3;
                                this.seatSprites[index] = SpriteFactory.createItemSprite(this, WideArcherSlot.getPosX(index) - 35.0f, WideArcherSlot.getPosY(index) - 35.0f);
                                this.b((c_2)this.seatSprites[index]);
                                ++i;
                        }
                    } else while (i < 6) {
                        this.seatSprites[i] = SpriteFactory.createItemSprite(this, WideArcherSlot.getPosX(i) - 35.0f, WideArcherSlot.getPosY(i) - 35.0f);
                        this.b((c_2)this.seatSprites[i]);
                        // Only the six-seat branch also passes each sprite to a() here; the solo
                        // branch does that only in onFirstLoad.
                        this.a((org.anddev.andengine.d.c.e)this.seatSprites[i]);
                        ++i;
                }
        }
        
        @Override
        protected final void onFirstLoad() {
                int i = 0;
                if (this.tableInfo == Tier.SOLO) {
                        while (i < 2) {
                                this.a((org.anddev.andengine.d.c.e)this.seatSprites[i * 3]);
                                ++i;
                        }
                    } else while (i < 6) {
                        this.a((org.anddev.andengine.d.c.e)this.seatSprites[i]);
                        ++i;
                }
        }
        
        /**
         * Casts whatever the seat manager holds. An empty seat passes the cast as null, which is
         * why SlideOutTask null-checks each result.
         */
        public WideArcherSlot releaseSeat(final int n) {
                return (WideArcherSlot)this.seatManager.getSlot(n);
        }
        
        /**
         * Empty BetListener hook; subclasses may override it.
         */
        public void onBetConfirmed(final int n) {
        }
        
        @Override
        public final void setMoney(final int betStep) {
                // BetPanel.betStep is static, so the new step applies to every BetPanel.
                super.setMoney(betStep);
                BetPanel.betStep = betStep;
        }
        
        /**
         * Gives the bet panel its range first and then shows it, so the panel opens with the new
         * limits.
         */
        public final void setPower(final int moneyGot, final int totalMoney) {
                this.powerController.setRange(moneyGot, totalMoney);
                this.powerController.show();
        }
        
        static {
                tableLeftX = GameTextures.screenWidth / 2 - 50;
        }
}
