/*
 * Opens the settings screen through ListScreens with router code "127" and checks what each row
 * writes to PreferenceManager2. The tests read that store directly through the same application
 * context. The config's default font is set on the server before the config is stored, so the font
 * list the screen offers includes it. Some tests write preferences before opening the screen, so
 * it starts from a chosen state.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import ir.almelix.mpapp.StandIn;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.RootConfig;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import standin.StandInServer;
import storage.PreferenceManager2;

/**
 * The settings screen, opened as the menus do (code "127"): the theme rows, keep-screen-on and the
 * font, against the stand-in server's config.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private StandInServer server;
    private RootConfig rootConfig;
    private ListScreens screens;
    /**
     * The same preference store the screen writes. Tests read and seed keys through it.
     */
    private PreferenceManager2 preferences;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        // Must happen before storeRootConfig, which reads the config from the server's data.
        server.data.getAsJsonObject("root_config").getAsJsonObject("app_config").addProperty("font_default", "Vazir");
        rootConfig = StandIn.storeRootConfig(server);
        screens = new ListScreens(rootConfig);
        // Uses the Robolectric application, so it reads the same preferences the activities use.
        preferences = new PreferenceManager2(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        screens.close();
        server.stop();
    }

    @Test
    public void theDarkThemeRowStoresTheUsersChoiceWhichANewScreenKeeps() {
        SettingsActivity activity = screens.open(SettingsActivity.class, "127", "");
        assertEquals("Settings", activity.binding.actionbarTitle.getText().toString());
        assertEquals("Dark theme", activity.binding.darkModeSwitch.getText().toString());
        // The preferences start empty in each test, so the switch starts off.
        assertFalse(activity.binding.darkModeSwitch.isChecked());

        activity.binding.darkModeRow.performClick();
        assertTrue(preferences.isDarkTheme());
        // The start screen's theme from the config no longer overrides it, and the screen is
        // rebuilt for the switch.
        assertEquals("1", preferences.getString("DarkThemeChangedByUser"));
        assertEquals("1", preferences.getString("RecreateJustForThemeSwitch"));

        // A new screen reads the stored choice, both for the switch and for the theme it started
        // with.
        SettingsActivity again = screens.open(SettingsActivity.class, "127", "");
        assertTrue(again.binding.darkModeSwitch.isChecked());
        assertTrue(again.initialDarkTheme);
    }

    @Test
    public void whileTheThemeFollowsTheDeviceTheDarkRowOnlySaysSo() {
        // Seeded before opening so the screen starts in follow-system mode.
        preferences.setFollowSystemTheme(true);
        SettingsActivity activity = screens.open(SettingsActivity.class, "127", "");
        assertTrue(activity.binding.systemThemeSwitch.isChecked());

        activity.binding.darkModeRow.performClick();
        // The refusal is a snackbar shown after the click, so the test waits for its text view.
        StandIn.waitFor(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView message = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(rootConfig.getAppText().getDarkThemeIsControllingByOsYouCantChangeIt(), message.getText().toString());
        assertFalse(preferences.isDarkTheme());
        // An unset key reads as "", so nothing was written.
        assertEquals("", preferences.getString("DarkThemeChangedByUser"));
    }

    @Test
    public void theFollowSystemRowStoresTheChoiceAndTakesTheDevicesTheme() {
        // Dark is stored first, so the check below shows that following the system replaced it.
        preferences.setDarkTheme(true);
        SettingsActivity activity = screens.open(SettingsActivity.class, "127", "");

        activity.binding.systemThemeRow.performClick();
        assertTrue(activity.binding.systemThemeSwitch.isChecked());
        assertTrue(preferences.isFollowSystemTheme());
        // The device is in day mode here.
        assertFalse(preferences.isDarkTheme());
        assertEquals("1", preferences.getString("DarkThemeChangedByUser"));
    }

    @Test
    public void theKeepScreenOnSwitchIsSaved() {
        SettingsActivity activity = screens.open(SettingsActivity.class, "127", "");
        // Each click flips the stored value. Two clicks bring it back to off.
        activity.binding.settingSwitch.performClick();
        assertTrue(preferences.isKeepScreenOn());
        activity.binding.settingSwitch.performClick();
        assertFalse(preferences.isKeepScreenOn());
    }

    @Test
    public void thePickedFontIsStoredForTheScreensFontLoading() {
        SettingsActivity activity = screens.open(SettingsActivity.class, "127", "");
        activity.binding.fontRow.performClick();
        // The font row opens a list dialog built from the activity's fonts.
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The item index is the font's position in activity.fonts.
        shadowOf(picker).clickOnItem(activity.fonts.indexOf("Vazir"));

        assertEquals("Vazir", preferences.getString("user_selected_font"));
        // Once a font is picked, FontLoader returns it even when asked for another name.
        assertEquals("Vazir", new FontLoader(activity).findFont("other"));
        assertEquals("Vazir", activity.binding.optionSpinner.getText().toString());
    }

    @Test
    public void theBackIconCloses() {
        SettingsActivity activity = screens.open(SettingsActivity.class, "127", "");
        // The back icon finishes the screen.
        activity.binding.backIcon.performClick();
        assertTrue(activity.isFinishing());
    }
}
