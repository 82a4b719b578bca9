/*
 * Settings popup with three rows that toggle sound, vibration and the guide, each shown as a title
 * and an icon. setupViews reads the current flags from the ArcherPrefsFile shared preferences and
 * draws each row from its flag. It also gives each row its own toggle listener, constructed with
 * this dialog. updateOption redraws one row from a new flag value using the same mapping, so a row
 * can be refreshed without rebuilding the popup.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.game.callback.ToggleListener;

import gamebai.phom.tienlen.xito.R;

public final class GameConfigDialog extends BasePopup {
    /**
     * Fields without private are reachable from the same package, including the toggle listeners
     * that receive this dialog.
     */
    ToggleListener callback;
    private RelativeLayout soundRow;
    private RelativeLayout vibrationRow;
    private RelativeLayout guideRow;
    ImageView soundIcon;
    ImageView vibrationIcon;
    ImageView guideIcon;
    TextView soundTitle;
    TextView vibrationTitle;
    SharedPreferences prefs;
    TextView guideTitle;
    private final int OPTION_SOUND = 0;
    private final int OPTION_VIBRATION = 1;
    private final int OPTION_GUIDE = 2;

    public GameConfigDialog(Context context, ToggleListener callback) {
        super(context, R.layout.dlg_game_config);
        this.callback = callback;
        super.inflate2();
    }

    @Override
    protected final void setupViews() {
        // Each title and icon is looked up inside its own row, so an id needs to be unique only
        // within that row.
        this.soundRow = this.root.findViewById(R.id.rl_sound);
        this.vibrationRow = this.root.findViewById(R.id.rl_vibration);
        this.guideRow = this.root.findViewById(R.id.rl_guide);
        this.soundTitle = this.soundRow.findViewById(R.id.tv_title_sound);
        this.soundIcon = this.soundRow.findViewById(R.id.img_icon_sound);
        this.vibrationTitle = this.vibrationRow.findViewById(R.id.tv_title_vibration);
        this.vibrationIcon = this.vibrationRow.findViewById(R.id.img_icon_vibration);
        this.guideTitle = this.guideRow.findViewById(R.id.tv_title_guide);
        this.guideIcon = this.guideRow.findViewById(R.id.img_icon_guide);
        // Each key defaults to true when missing, so a first run shows every option as on.
        this.prefs = this.context.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
        boolean isSound = this.prefs.getBoolean("setsound", true);
        // The title names the action a tap would take: while sound is on, the row offers the off
        // text, and the icon shows the current state.
        this.soundTitle.setText(isSound ? R.string.config_text_sound_off : R.string.config_text_sound_on);
        this.soundIcon.setImageResource(isSound ? R.drawable.help_sound_icon : R.drawable.help_sound_off_icon);
        boolean isVibrator = this.prefs.getBoolean("setvibrator", true);
        this.vibrationTitle.setText(isVibrator ? R.string.config_text_vibration_off : R.string.config_text_vibration_on);
        this.vibrationIcon.setImageResource(isVibrator ? R.drawable.help_vibration_icon : R.drawable.help_vibration_off_icon);
        boolean isGuide = this.prefs.getBoolean("setguide", true);
        this.guideTitle.setText(isGuide ? R.string.config_text_guide_off : R.string.config_text_guide_on);
        this.guideIcon.setImageResource(isGuide ? R.drawable.icon_guide_open : R.drawable.icon_guide_off);
        this.soundRow.setOnClickListener(new SoundToggleListener(this));
        this.vibrationRow.setOnClickListener(new VibratorToggleListener(this));
        this.guideRow.setOnClickListener(new GuideToggleListener(this));
    }

    // Updates the title and icon of a row: 0 = sound, 1 = vibration, 2 = guide
    static void updateOption(GameConfigDialog dialog, boolean enabled, int option) {
        // Must stay identical to the mapping in setupViews, or a row would change its look the
        // first time it is redrawn; any option outside 0 to 2 leaves the dialog unchanged.
        switch (option) {
            case 0: {
                int titleId;
                int iconId;
                if (enabled) {
                    titleId = R.string.config_text_sound_off;
                    iconId = R.drawable.help_sound_icon;
                } else {
                    titleId = R.string.config_text_sound_on;
                    iconId = R.drawable.help_sound_off_icon;
                }
                dialog.soundTitle.setText(titleId);
                dialog.soundIcon.setImageResource(iconId);
                break;
            }
            case 1: {
                int titleId;
                int iconId;
                if (enabled) {
                    titleId = R.string.config_text_vibration_off;
                    iconId = R.drawable.help_vibration_icon;
                } else {
                    titleId = R.string.config_text_vibration_on;
                    iconId = R.drawable.help_vibration_off_icon;
                }
                dialog.vibrationTitle.setText(titleId);
                dialog.vibrationIcon.setImageResource(iconId);
                break;
            }
            case 2: {
                int titleId;
                int iconId;
                if (enabled) {
                    titleId = R.string.config_text_guide_off;
                    iconId = R.drawable.icon_guide_open;
                } else {
                    titleId = R.string.config_text_guide_on;
                    iconId = R.drawable.icon_guide_off;
                }
                dialog.guideTitle.setText(titleId);
                dialog.guideIcon.setImageResource(iconId);
                break;
            }
            default:
                break;
        }
    }
}
