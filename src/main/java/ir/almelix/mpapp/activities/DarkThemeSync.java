/*
 * Click action for the settings screen that flips the stored dark-theme value and sets the
 * dark-mode switch to match, unless the system theme is being followed.
 */
package ir.almelix.mpapp.activities;

import android.os.Build;

import ir.almelix.mpapp.libraries.AppUtil;

public final class DarkThemeSync extends listeners.ClickAction {

    public final SettingsActivity settingsActivity;

    public DarkThemeSync(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick() {
        // On API 29 and above, following the system theme blocks the toggle: a snackbar explains
        // why and nothing changes. Below 29 the follow flag is not checked.
        if (Build.VERSION.SDK_INT >= 29) {
            if (settingsActivity.session.isFollowSystemTheme()) {
                AppUtil.showSnackbar(settingsActivity.appConfig, settingsActivity.activity, settingsActivity.binding.rootView, settingsActivity.appText.getDarkThemeIsControllingByOsYouCantChangeIt());
                return;
            }
        }
        // The switch and the stored value both move to the opposite of the current stored value,
        // and the new value is saved at once.
        if (settingsActivity.session.isDarkTheme()) {
            settingsActivity.binding.darkModeSwitch.setChecked(false);
            settingsActivity.session.setDarkTheme(false);
            settingsActivity.session.save();
        } else {
            settingsActivity.binding.darkModeSwitch.setChecked(true);
            settingsActivity.session.setDarkTheme(true);
            settingsActivity.session.save();
        }
    }
}
