/*
 * Stores the font chosen in the settings spinner under "user_selected_font" in the activity's
 * preferences. Every selection is written, including the font already stored.
 */
package ir.almelix.mpapp.activities;

public final class SettingsFontSelectListener implements ir.almelix.mpapp.libraries.AlmelixSpinner.SelectionListener {
        public final SettingsActivity activity;
        public final java.util.List fonts;

        public SettingsFontSelectListener(SettingsActivity activity, java.util.ArrayList fonts) {
            this.activity = activity;
            this.fonts = fonts;
        }

        @Override
        public final void onItemSelected(int i, String s) {
            // i must index within fonts, and each entry must be a String for the cast.
            activity.preferences.putString("user_selected_font", (String) fonts.get(i));
        }
    }
