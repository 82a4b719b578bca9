package app.game.callback;

public interface ToggleListener {
	void onSoundToggled(boolean isEnabled);

	void onMusicToggled(boolean isEnabled);
}
