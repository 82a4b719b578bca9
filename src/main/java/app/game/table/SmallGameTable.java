/*
 * Four-seat table layer over GameTable. The constructor sets the shared ToggleSprite variant to 1,
 * and onTableInit and onFirstLoad create and register seat sprites at StandardArcherSlot
 * positions. When the base class accepts a countdown, startCountdown passes 20 as the first
 * coordinate to seat sprite 0. showWaitMessage, called from onResume after every seat's state is
 * reapplied, passes back the first coordinate that sprite got at creation. cancelCountdown stops
 * the health bar on each occupied seat.
 */
package app.game.table;

import talmelin.gamehd.GameTableActivity;

import archer.client.utils.SpriteFactory;
import archer.common.CardList;
import archer.common.Tier;

import org.anddev.andengine.d.c_2;

/**
 * Four-seat table placed with StandardArcherSlot positions, using card variant 1 (whole-card deck).
 */
public abstract class SmallGameTable extends GameTable
{
        public final int slotCount;
        
        public SmallGameTable(final GameTableActivity gameTableActivity) {
                super(gameTableActivity);
                this.slotCount = 4;
                // Static and shared with GameTable2, which sets 0; the table constructed last
                // decides.
                ToggleSprite.variant = 1;
        }
        
        @Override
        public void onResume() {
                super.onResume();
                // Re-applies every seat's state before seat sprite 0 is moved back.
                this.seatManager.updateAll();
                this.showWaitMessage();
        }
        
        @Override
        public boolean startCountdown(final int n, final CardList list) {
                boolean b = false;
                if (super.startCountdown(n, list)) {
                        // The second coordinate is read back with P(), so only the first value
                        // changes.
                        this.seatSprites[0].a_(20.0f, this.seatSprites[0].P());
                        b = true;
                }
                return b;
        }
        
        protected final void showWaitMessage() {
                // StandardArcherSlot.getPosX(0) - 35 matches the value used in onTableInit,
                // undoing startCountdown's change.
                this.seatSprites[0].a_(StandardArcherSlot.getPosX(0) - 35.0f, this.seatSprites[0].P());
        }
        
        @Override
        protected final void onTableInit() {
                int i = 0;
                // On solo tables only entries 0 and 2 are filled, and 1 and 3 stay null.
                this.seatSprites = new org.anddev.andengine.d.e.b[4];
                // solo tables only use the two opposite seats
                if (this.tableInfo == Tier.SOLO) {
                        while (i < 2) {
                                // i * 2 yields seats 0 and 2, which share getPosX and sit at
                                // getPosY 380 and 60.
                                final int index = i * 2;
                                this.seatSprites[index] = SpriteFactory.createItemSprite(this, StandardArcherSlot.getPosX(index) - 35.0f, StandardArcherSlot.getPosY(index) - 35.0f);
                                this.b((c_2)this.seatSprites[index]);
                                ++i;
                        }
                    } else while (i < 4) {
                        this.seatSprites[i] = SpriteFactory.createItemSprite(this, StandardArcherSlot.getPosX(i) - 35.0f, StandardArcherSlot.getPosY(i) - 35.0f);
                        this.b((c_2)this.seatSprites[i]);
                        ++i;
                }
        }
        
        @Override
        protected final void onFirstLoad() {
                int i = 0;
                if (this.tableInfo == Tier.SOLO) {
                        while (i < 2) {
                                this.a((org.anddev.andengine.d.c.e)this.seatSprites[i * 2]);
                                ++i;
                        }
                    } else while (i < 4) {
                        this.a((org.anddev.andengine.d.c.e)this.seatSprites[i]);
                        ++i;
                }
        }
        
        /**
         * getSeat returns null for empty seats, so only occupied ones have stopHealthBar called.
         */
        protected final void cancelCountdown() {
                for (int i = 0; i < 4; ++i) {
                        if (this.getSeat(i) != null) {
                                this.getSeat(i).stopHealthBar();
                        }
                }
        }
}
