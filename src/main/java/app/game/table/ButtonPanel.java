/*
 * Builds four side buttons and one main button from GameTextures regions and arranges them.
 * showButtons first sends all five to a_(0, 500) through hideButtons. It then passes y 435 to a_
 * for the chosen buttons: left ones packed from x 0, right ones packed back from screenWidth.
 */
package app.game.table;

public final class ButtonPanel {

	public TextButton[] buttons = new TextButton[4];
	public TextButton mainButton;
	
	public ButtonPanel() {
		buttons[0] = new TextButton(500, GameTextures.getCenterLeftRegion(), GameTextures.mediumFont);
		buttons[0].offsetX = -15;
		buttons[1] = new TextButton(500, GameTextures.getLeftRegion(), GameTextures.mediumFont);
		buttons[2] = new TextButton(500, GameTextures.getRightRegion(), GameTextures.mediumFont);
		buttons[3] = new TextButton(500, GameTextures.getCenterRightRegion(), GameTextures.mediumFont);
		buttons[3].offsetX = 15;
		
		mainButton = new TextButton(500, GameTextures.getCenterRegion(), GameTextures.mediumFont);
		mainButton.offsetY = 1;
		mainButton.m(170);
		
		for (int i=0; i<4; i++) {
			buttons[i].m(170);
		}
	}
	
	public final void setEnabled(boolean enabled) {
		for (TextButton button : buttons) {
			button.locked = enabled;
		}
	}
	
	public final void hideButtons() {
		for (int i=0; i<4; i++) buttons[i].a_(0, 500);
		mainButton.a_(0, 500);
	}
	
	public final void showButtons(int leftCount, int rightCount) {
		hideButtons();
		
		float offset = 0;
		// leftCount and rightCount must each be 0 to 4. Buttons run from index leftCount-1 down to
		// 0, so with leftCount 2, button 1 gets x 0 and button 0 gets x equal to button 1's h().
		for (int i = leftCount-1; i >= 0; i--) {
			buttons[i].a_(offset, 435);
			offset += buttons[i].h();
		}
		
		offset = GameTextures.screenWidth;
		// Uses the last rightCount buttons, subtracting each h() before placing it: with
		// rightCount 1, button 3 gets x equal to screenWidth minus its own h().
		for (int i = 4-rightCount; i < 4; i++) {
			offset -= buttons[i].h();
			buttons[i].a_(offset, 435);
		}
	}

	public final void apply() {
		// x is half the screen width minus half of mainButton's h(), and y is fixed at 150.
		mainButton.a_((GameTextures.screenWidth/2)-(mainButton.h()/2), 150);
	}

}
