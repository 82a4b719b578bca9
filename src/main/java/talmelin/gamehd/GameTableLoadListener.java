package talmelin.gamehd;

import android.content.Context;
import android.content.SharedPreferences;

import org.anddev.andengine.c.b.a_2;
import org.anddev.andengine.d.c.b;

/**
 * The event listener when game completely load all resource
 *
 */
final class GameTableLoadListener implements a_2 {
  final GameTableActivity activity;
  
  /**
   * The event listener when game completely load all resource
   * 
   * @param act The game table activity
   */
  GameTableLoadListener(final GameTableActivity act) {
    this.activity = act;
  }

  /**
   * Runs once resources are loaded; progress is not read.
   */
  @Override
  public void a(final float progress) {
    this.activity.a();
    
    // d_() builds the table scene (it is also the game); the engine then shows it in place of
    // this loading scene, so this listener runs once.
    final b scene = this.activity.d_();
    this.activity.M().setScene(scene);
    
    // The table settings the bet and setting dialogs use
    this.activity.createTableController();
    
    // Posted only after the table and views are set up.
    this.activity.postTask(new GameTableSoundRunnable(this));
    
    // Unsaved settings default to true for sound and the quick play guide.
    final SharedPreferences prefs = this.activity.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
    // Loading setting for the sound
    this.activity.onSoundToggled(prefs.getBoolean("setsound", true));
    prefs.getBoolean("setvibrator", true);
    GameTableActivity.doNothing();
    // Loading the setting of the quick play guide
    this.activity.onGuideToggled(prefs.getBoolean("setguide", true));
  }
}
