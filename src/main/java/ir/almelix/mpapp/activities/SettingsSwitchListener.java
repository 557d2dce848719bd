/*
 * Reacts to the settings switch being toggled. It recolors the switch for its new state using the
 * configured main element color, then stores the checked value as the keep-screen-on preference.
 */
package ir.almelix.mpapp.activities;

import android.widget.CompoundButton;

import ir.almelix.mpapp.libraries.AppUtil;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsActivity activity;

    public SettingsSwitchListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton cm, boolean isChecked) {
        AppUtil.applySwitchColor(activity.currentActivity, activity.binding.settingSwitch, isChecked, activity.appConfig.getMainAppElementsColor());
        // Each branch writes the same value as isChecked, so the stored preference always matches
        // the switch.
        if (!isChecked) {
            activity.preferences.setKeepScreenOn(false);
        } else {
            activity.preferences.setKeepScreenOn(true);
        }
    }
}
