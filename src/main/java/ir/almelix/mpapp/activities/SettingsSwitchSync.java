/*
 * Click action that sets the follow-system-theme switch to the opposite of the stored follow flag;
 * it changes only the switch, never the stored flag.
 */
package ir.almelix.mpapp.activities;

public final class SettingsSwitchSync extends listeners.ClickAction {

    public final SettingsActivity settingsActivity;

    public SettingsSwitchSync(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick() {
        if (settingsActivity.session.isFollowSystemTheme()) {
            settingsActivity.binding.systemThemeSwitch.setChecked(false);
        } else {
            settingsActivity.binding.systemThemeSwitch.setChecked(true);
        }
    }
}
