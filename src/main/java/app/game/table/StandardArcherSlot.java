/*
 * Seat layout for the four-seat table. setBet stores the relative position in seatIndex and picks
 * one of four layout methods. Each passes the fixed table point from getPosX/getPosY to
 * setPosition and derives nameX/nameY from baseX/baseY. getPosX and getPosY are static, so
 * SmallGameTable places seat sprites at the same points. attachBody and setCards rerun layout work
 * after the parent's own work.
 */
package app.game.table;

import archer.client.model.GameContext;
import archer.common.CardList;

public class StandardArcherSlot extends PlayerSeat
{
        public StandardArcherSlot(final GameContext context) {
                super(context);
        }
        
        @Override
        public void attachBody() {
                super.attachBody();
                // Reapplies the layout for the current seatIndex, then calls updatePosition.
                this.resetColors();
        }
        
        public final void attachLabels() {
                // Replaces whatever baseX the layout left with 50 before updatePosition runs.
                this.baseX = 50.0f;
                this.updatePosition();
        }
        
        public final void resetColors() {
                this.setBet(this.seatIndex);
                this.updatePosition();
        }
        
        @Override
        public void setCards(final CardList cards) {
                super.setCards(cards);
                // Runs after the parent's setCards so the baseX override comes last.
                this.attachLabels();
        }
        
        /**
         * An index outside 0..3 is still stored in seatIndex, but no layout method runs, so the
         * position stays as it was.
         */
        @Override
        public final void setBet(final int index) {
                this.seatIndex = index;
                switch (index) {
                        case 0: {
                                this.layoutPose0();
                                break;
                        }
                        case 1: {
                                this.layoutPose1();
                                break;
                        }
                        case 2: {
                                this.layoutPose2();
                                break;
                        }
                        case 3: {
                                this.layoutPose3();
                                break;
                        }
                }
        }
        
        protected void layoutPose0() {
                this.setPosition(getPosX(0), getPosY(0));
                // nameX is read from baseX after setPosition, so it uses whatever setPosition left
                // there.
                this.nameX = this.baseX - 50.0f;
                this.nameY = this.baseY;
        }
        
        protected void layoutPose1() {
                this.setPosition(getPosX(1), getPosY(1));
                // The name is offset 150 from baseX here, against 50 for poses 0 and 2.
                this.nameX = this.baseX - 150.0f;
                this.nameY = this.baseY;
        }
        
        protected void layoutPose2() {
                this.setPosition(getPosX(2), getPosY(2));
                this.nameX = this.baseX - 50.0f;
                // Only pose 2 also shifts nameY, by 20.
                this.nameY = this.baseY + 20.0f;
        }
        
        protected void layoutPose3() {
                this.setPosition(getPosX(3), getPosY(3));
                // Pose 3 puts the name exactly at baseX and baseY.
                this.nameX = this.baseX;
                this.nameY = this.baseY;
        }
        
        /**
         * Example at width 800: 0 → 400, 1 → 750, 2 → 400, 3 → 50. Any other index gets the
         * default 50.
         */
        public static float getPosX(final int n) {
                float n2 = 50.0f;
                switch (n) {
                        case 0: {
                                n2 = GameTextures.screenWidth / 2;
                                break;
                        }
                        case 1: {
                                n2 = GameTextures.screenWidth - 50;
                                break;
                        }
                        case 2: {
                                n2 = GameTextures.screenWidth / 2;
                                break;
                        }
                        case 3: {
                                n2 = 50.0f;
                                break;
                        }
                }
                return n2;
        }
        
        /**
         * 0 → 380, 1 and 3 → 240, 2 → 60. Any other index gets the default 240.
         */
        public static float getPosY(final int n) {
                float n2 = 240.0f;
                switch (n) {
                        case 0: {
                                n2 = 380.0f;
                                break;
                        }
                        case 1: {
                                n2 = 240.0f;
                                break;
                        }
                        case 2: {
                                n2 = 60.0f;
                                break;
                        }
                        case 3: {
                                n2 = 240.0f;
                                break;
                        }
                }
                return n2;
        }
}
