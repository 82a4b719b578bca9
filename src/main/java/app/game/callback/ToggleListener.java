/*
 * Listener told when the sound or guide setting is switched on or off.
 */
package app.game.callback;

public interface ToggleListener {
	void onSoundToggled(boolean isEnabled);

	void onGuideToggled(boolean isEnabled);
}
