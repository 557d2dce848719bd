/*
 * Wraps the default SharedPreferences with string getters and setters, and turns boolean settings
 * into "1" or "0" strings through putFlag and isSet. One editor, created in the constructor,
 * serves every write. putString applies each change at once, while save() adds the user-choice
 * marker and commits synchronously.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's own preferences (theme, screen, fonts, per-post values ...), kept as strings in the
 * default SharedPreferences. Flags are stored as "1"/"0"; a missing or empty value reads as off,
 * which is also how the screens that read "DarkTheme" directly interpret it.
 */
public class PreferenceManager2 {

    public static final String DARK_THEME = "DarkTheme";
    public static final String DARK_THEME_CHANGED_BY_USER = "DarkThemeChangedByUser";
    public static final String DARK_THEME_FOLLOWS_SYSTEM = "DarkThemeFollowsSystem";
    public static final String KEEP_SCREEN_ON = "KeepScreenOn";
    public static final String RECREATE_JUST_FOR_THEME_SWITCH = "RecreateJustForThemeSwitch";
    public static final String REFRESH_NEEDED = "RefreshNeeded";

    public final SharedPreferences preferences;
    /**
     * A single editor is shared by every write, so anything pending in it goes out with the next
     * apply or commit.
     */
    public final SharedPreferences.Editor editor;

    public PreferenceManager2(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
    }

    /**
     * The stored value, or "" when there is none.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        // apply() returns at once; the value is readable right away, before it reaches disk.
        editor.apply();
    }

    public boolean isDarkTheme() {
        return isSet(DARK_THEME);
    }

    public void setDarkTheme(boolean dark) {
        putFlag(DARK_THEME, dark);
    }

    /**
     * Whether the theme follows the device's night mode (Android 10 and later).
     */
    public boolean isFollowSystemTheme() {
        return isSet(DARK_THEME_FOLLOWS_SYSTEM);
    }

    public void setFollowSystemTheme(boolean follow) {
        putFlag(DARK_THEME_FOLLOWS_SYSTEM, follow);
    }

    public boolean isKeepScreenOn() {
        return isSet(KEEP_SCREEN_ON);
    }

    public void setKeepScreenOn(boolean keepOn) {
        putFlag(KEEP_SCREEN_ON, keepOn);
    }

    /**
     * Set just before a screen recreates itself for a theme switch, so the new instance knows why
     * it restarted.
     */
    public void setRecreateJustForThemeSwitch(boolean recreate) {
        putFlag(RECREATE_JUST_FOR_THEME_SWITCH, recreate);
    }

    /**
     * Set when a screen changed the user's sessions and rebuilt itself, so its new instance tells
     * the screen that opened it to refresh.
     */
    public boolean isRefreshNeeded() {
        return isSet(REFRESH_NEEDED);
    }

    public void setRefreshNeeded(boolean refresh) {
        putFlag(REFRESH_NEEDED, refresh);
    }

    /**
     * Saves a theme the user picked: marks the theme as the user's own choice, so the app's
     * start-up theme setting no longer overrides it, and writes the preferences to disk now.
     */
    public void save() {
        editor.putString(DARK_THEME_CHANGED_BY_USER, "1");
        // Only the marker is written here; the theme value itself comes from setDarkTheme, and
        // commit blocks until everything pending is on disk.
        editor.commit();
    }

    private boolean isSet(String key) {
        String value = getString(key);
        // Only "" and "0" read as off; "1", or any other text such as "true", reads as on.
        return !value.equals("") && !value.equals("0");
    }

    private void putFlag(String key, boolean on) {
        putString(key, on ? "1" : "0");
    }
}
