/*
 * A settings screen that loads the stored preferences into three switches and a font picker and
 * writes changes back. onCreate reads the config from a session it closes at once and binds views
 * by hand. It sets each switch's stored state before attaching that switch's listener. It then
 * builds the font list from the config and the font assets. The dark theme read at creation is the
 * reference that onFollowSystemChanged compares against when deciding whether to rebuild.
 */
package ir.almelix.mpapp.activities;

import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.mikepenz.iconics.view.IconicsImageView;

import java.io.IOException;
import java.util.ArrayList;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AlmelixSpinner;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import session.SessionManager;
import storage.PreferenceManager2;

/**
 * Settings: dark theme, following the device's theme, keeping the screen on, and the font of the
 * posts. The choices are stored in the app's preferences; a theme change rebuilds the screen.
 */
public class SettingsActivity extends AppCompatActivity {

    /**
     * The views of activity_settings.
     */
    public static final class Binding {
        public LinearLayout rootView;
        public LinearLayout actionbar;
        public IconicsImageView backIcon;
        public TextView actionbarTitle;
        public LinearLayout darkModeRow;
        public SwitchCompat darkModeSwitch;
        public LinearLayout systemThemeRow;
        public SwitchCompat systemThemeSwitch;
        public SwitchCompat settingSwitch;
        public LinearLayout fontRow;
        public AlmelixSpinner optionSpinner;
    }

    /**
     * All three names are set to this same activity in onCreate.
     */
    public SettingsActivity activity, context, currentActivity;
    public Binding binding;
    /**
     * The app's preferences, read and written under both names.
     */
    public PreferenceManager2 session, preferences;
    public AppConfig appConfig;
    public AppText appText;
    public FontLoader fontLoader;
    /**
     * The dark theme this screen was built with; a change away from it rebuilds the screen.
     */
    public boolean initialDarkTheme;
    /**
     * The fonts to pick from: the configured one and those bundled in assets/fonts.
     */
    public ArrayList<String> fonts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = context = currentActivity = this;
        // One PreferenceManager2 instance is held under two names, so a write through either is
        // seen by the other.
        session = preferences = new PreferenceManager2(this);
        SessionManager sessionManager = new SessionManager(this);
        appConfig = sessionManager.getRootConfig().getAppConfig();
        appText = sessionManager.getRootConfig().getAppText();
        // Only the config and texts are needed, so the session is closed immediately.
        sessionManager.close();
        fontLoader = new FontLoader(this);
        initialDarkTheme = session.isDarkTheme();

        setContentView(R.layout.activity_settings);
        binding = new Binding();
        binding.rootView = findViewById(R.id.root_view);
        binding.actionbar = findViewById(R.id.actionbar);
        binding.backIcon = findViewById(R.id.back_icon);
        binding.actionbarTitle = findViewById(R.id.actionbar_title);
        binding.darkModeRow = findViewById(R.id.dark_mode_row);
        binding.darkModeSwitch = findViewById(R.id.dark_mode_switch);
        binding.systemThemeRow = findViewById(R.id.system_theme_row);
        binding.systemThemeSwitch = findViewById(R.id.system_theme_switch);
        binding.settingSwitch = findViewById(R.id.setting_switch);
        binding.fontRow = findViewById(R.id.font_row);
        binding.optionSpinner = findViewById(R.id.option_spinner);

        AppUtil.styleActionBar(this, appConfig, fontLoader, initialDarkTheme, binding.backIcon, binding.actionbarTitle, binding.actionbar);
        binding.rootView.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, this, initialDarkTheme, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        binding.backIcon.setOnClickListener(new SettingsFinishAction(this));

        // The switches show the stored values before their listeners are set.
        String color = appConfig.getMainAppElementsColor();
        // setChecked would call a listener that was already set, so setting the state first keeps
        // opening the screen from storing values or rebuilding it.
        binding.darkModeSwitch.setChecked(initialDarkTheme);
        AppUtil.applySwitchColor(this, binding.darkModeSwitch, initialDarkTheme, color);
        binding.darkModeSwitch.setOnCheckedChangeListener(new SettingsDarkModeListener(this));
        binding.darkModeRow.setOnClickListener(new DarkThemeSync(this));

        boolean following = session.isFollowSystemTheme();
        binding.systemThemeSwitch.setChecked(following);
        AppUtil.applySwitchColor(this, binding.systemThemeSwitch, following, color);
        // This is the only switch handled inline; the others use their own listener classes.
        binding.systemThemeSwitch.setOnCheckedChangeListener((button, checked) -> onFollowSystemChanged(checked));
        binding.systemThemeRow.setOnClickListener(new SettingsSwitchSync(this));

        boolean keepScreenOn = preferences.isKeepScreenOn();
        binding.settingSwitch.setChecked(keepScreenOn);
        AppUtil.applySwitchColor(this, binding.settingSwitch, keepScreenOn, color);
        binding.settingSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this));

        fonts = new ArrayList<>();
        // The configured font comes first, so it stays at index 0 even when an asset of the same
        // name exists.
        fonts.add(appConfig.getFontDefault());
        try {
            for (String file : getAssets().list("fonts")) {
                // Every ".ttf" in the name is removed, so "A.ttf" becomes "A", and a name already
                // in the list is skipped.
                String name = file.replace(".ttf", "");
                if (!fonts.contains(name)) {
                    fonts.add(name);
                }
            }
        } catch (IOException ignored) {
        }
        binding.optionSpinner.setItems(fonts);
        // The picker shows what fontLoader.findFont returns for the configured default.
        binding.optionSpinner.setText(fontLoader.findFont(appConfig.getFontDefault()));
        binding.optionSpinner.setOnItemSelectedListener(new SettingsFontSelectListener(this, fonts));
        binding.fontRow.setOnClickListener(new SettingsDrawerAction(this));
    }

    /**
     * Stores whether the theme follows the device's. Following it on Android 10 and later takes
     * the device's theme now; the screen is rebuilt when that changes the theme.
     */
    private void onFollowSystemChanged(boolean checked) {
        // The colour is refreshed here because each switch's colour is applied from its checked
        // state.
        AppUtil.applySwitchColor(this, binding.systemThemeSwitch, checked, appConfig.getMainAppElementsColor());
        session.setFollowSystemTheme(checked);
        if (checked && Build.VERSION.SDK_INT >= 29) {
            // The string resource is resolved for the current configuration; the value "night"
            // turns the dark theme on and any other value turns it off.
            session.setDarkTheme(getString(R.string.night_mode).equals("night"));
        }
        // Saved before recreate so the rebuilt screen reads the new values.
        session.save();
        // The stored theme is compared with the theme this screen was built with, not with the
        // value stored before this change.
        if (session.isDarkTheme() != initialDarkTheme) {
            // The flag is stored before recreate so it is already set when the rebuilt screen
            // starts.
            session.setRecreateJustForThemeSwitch(true);
            recreate();
        }
    }
}
