/*
 * Handles the settings screen's dark-mode switch. It recolours the switch and, unless the system
 * theme is followed on API 29 or above, saves the new dark-theme value. If the saved value then
 * differs from initialDarkTheme, it flags the coming recreate as a theme switch and recreates the
 * activity.
 */
package ir.almelix.mpapp.activities;

import android.os.Build;
import android.widget.CompoundButton;

import ir.almelix.mpapp.libraries.AppUtil;

public final class SettingsDarkModeListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsActivity settingsActivity;
    public SettingsDarkModeListener(SettingsActivity settingsActivity){
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean z){
        AppUtil.applySwitchColor(settingsActivity.context, settingsActivity.binding.darkModeSwitch, z, settingsActivity.appConfig.getMainAppElementsColor());
        if (Build.VERSION.SDK_INT < 29 || !settingsActivity.session.isFollowSystemTheme()) {
            if (!z) {
                settingsActivity.session.setDarkTheme(false);
                settingsActivity.session.save();
            } else {
                settingsActivity.session.setDarkTheme(true);
                settingsActivity.session.save();
            }
            // Comparing with the starting value means toggling back to the original theme saves it
            // but does not recreate.
            if (settingsActivity.session.isDarkTheme() != settingsActivity.initialDarkTheme) {
                settingsActivity.session.setRecreateJustForThemeSwitch(true);
                settingsActivity.activity.recreate();
            }
        }
    }
}
