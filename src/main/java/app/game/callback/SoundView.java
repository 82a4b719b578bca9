/*
 * Base view that receives the sound and music on or off settings.
 */
package app.game.callback;

public interface SoundView extends BaseView {
	void setSoundEnabled(boolean isEnabled);

	void setMusicEnabled(boolean isEnabled);
}
