/*
 * Seat layout for the six-seat table. In addition to PlayerSeat, it owns a ScoreDisplay that is
 * attached to the same scene. setBet picks one of six layout methods, then derives the panel's
 * home point, seatX/seatY and cardGroup.index from baseX/baseY. SlideOutTask moves the panel away
 * from that home point. getPosX and getPosY are static, so GameTable2 places seat sprites at the
 * same points.
 */
package app.game.table;

import archer.client.model.GameContext;

public class WideArcherSlot extends PlayerSeat
{
        public ScoreDisplay panel;
        
        public WideArcherSlot(final GameContext context) {
                super(context);
                // The card group spawn size is fixed at 60 by 85 for every seat of this kind.
                super.cardGroup.spawnWidth = 60;
                super.cardGroup.spawnHeight = 85;
                this.panel = new ScoreDisplay();
        }
        
        @Override
        public void attachTo(final org.anddev.andengine.d.c.b b) {
                super.attachTo(b);
                // The panel is attached after the seat itself, on the same scene.
                this.panel.attachTo(b);
        }
        
        public final void attachLabels() {
                // attachLabels and resetColors differ only in the argument they pass to addAvatar.
                this.addAvatar(10);
        }
        
        public final void resetColors() {
                this.addAvatar(11);
        }
        
        @Override
        public void setBet(final int index) {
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
                        case 4: {
                                this.layoutPose4();
                                break;
                        }
                        case 5: {
                                this.layoutPose5();
                                break;
                        }
                }
                // Must follow the layout call, because alignPanel reads the baseX/baseY that the
                // layout produced. An index outside 0..5 still runs it, using the previous base
                // point.
                this.alignPanel(index);
                this.seatX = this.baseX;
                this.seatY = this.baseY + 30.0f;
                // Reset to 160 on every setBet call, whatever the index.
                super.cardGroup.index = 160;
        }
        
        protected final void alignPanel(final int n) {
                // Example: with baseX 400 and baseY 380, homeX is 350 and homeY 428. Index 1 or 2
                // then gives homeX 345, and index 4 or 5 gives 365.
                this.panel.homeX = this.baseX - 50.0f;
                this.panel.homeY = this.baseY + 45.0f + 3.0f;
                switch (n) {
                        case 1:
                        case 2: {
                                final ScoreDisplay panel = this.panel;
                                panel.homeX += -5.0f;
                                break;
                        }
                        case 4:
                        case 5: {
                                final ScoreDisplay panel2 = this.panel;
                                panel2.homeX += 15.0f;
                                break;
                        }
                }
        }
        
        protected void layoutPose0() {
                this.setPosition(getPosX(0), getPosY(0));
                this.nameX = this.baseX - 50.0f;
                this.nameY = this.baseY;
        }
        
        protected void layoutPose1() {
                this.setPosition(getPosX(1), getPosY(1));
                // Poses 1 and 2 offset the name by 150, poses 0 and 3 by 50, and poses 4 and 5 not
                // at all.
                this.nameX = this.baseX - 150.0f;
                this.nameY = this.baseY;
        }
        
        protected void layoutPose2() {
                this.setPosition(getPosX(2), getPosY(2));
                this.nameX = this.baseX - 150.0f;
                this.nameY = this.baseY;
        }
        
        protected void layoutPose3() {
                this.setPosition(getPosX(3), getPosY(3));
                this.nameX = this.baseX - 50.0f;
                // Only pose 3 also shifts nameY, by 20.
                this.nameY = this.baseY + 20.0f;
        }
        
        protected void layoutPose4() {
                this.setPosition(getPosX(4), getPosY(4));
                this.nameX = this.baseX;
                this.nameY = this.baseY;
        }
        
        protected void layoutPose5() {
                this.setPosition(getPosX(5), getPosY(5));
                this.nameX = this.baseX;
                this.nameY = this.baseY;
        }
        
        /**
         * Only indices 0..3 have cases, so 4 and 5 take the default 60. Example at width 800: 0
         * and 3 → 400, 1 and 2 → 740, 4 and 5 → 60.
         */
        public static float getPosX(final int n) {
                float n2 = 60.0f;
                switch (n) {
                        case 0: {
                                n2 = GameTextures.screenWidth / 2;
                                break;
                        }
                        case 1: {
                                n2 = GameTextures.screenWidth - 50 - 10;
                                break;
                        }
                        case 2: {
                                n2 = GameTextures.screenWidth - 50 - 10;
                                break;
                        }
                        case 3: {
                                n2 = GameTextures.screenWidth / 2;
                                break;
                        }
                }
                return n2;
        }
        
        /**
         * 0 → 380, 1 and 5 → 320, 2 and 4 → 160, 3 → 60; any other index gets the default 320.
         * With getPosX, seats 1 and 5 and seats 2 and 4 mirror each other at the same second
         * value.
         */
        public static float getPosY(final int n) {
                float n2 = 320.0f;
                switch (n) {
                        case 0: {
                                n2 = 380.0f;
                                break;
                        }
                        case 1: {
                                n2 = 320.0f;
                                break;
                        }
                        case 2: {
                                n2 = 160.0f;
                                break;
                        }
                        case 3: {
                                n2 = 60.0f;
                                break;
                        }
                        case 4: {
                                n2 = 160.0f;
                                break;
                        }
                        case 5: {
                                n2 = 320.0f;
                                break;
                        }
                }
                return n2;
        }
}
