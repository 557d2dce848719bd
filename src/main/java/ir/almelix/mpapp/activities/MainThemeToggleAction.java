/*
 * Toggles the app between light and dark theme from the main screen. The new value is saved and
 * the activity is recreated so that the theme takes effect.
 */
package ir.almelix.mpapp.activities;

import android.os.Build;

import app.activities.bindings.ContentBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import listeners.ClickAction;

public final class MainThemeToggleAction extends ClickAction {

        public final MainActivity activity;

        public MainThemeToggleAction(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick() {


            // On API level 29 and above, when the theme follows the system setting, the choice is
            // locked; only a snackbar is shown and nothing is saved or recreated.
            if (Build.VERSION.SDK_INT >= 29 && activity.preferenceManager.isFollowSystemTheme()) {
                AppUtil.showSnackbar(activity.appConfig, activity.context, activity.binding.main.mainFrame, activity.appText.getDarkThemeIsControllingByOsYouCantChangeIt());
            } else {

                // Flips the stored flag and saves it before recreate(); activity.darkTheme is also
                // updated to the new value.
                if (activity.preferenceManager.isDarkTheme()) {
                    activity.preferenceManager.setDarkTheme(false);
                    activity.preferenceManager.save();

                    activity.darkTheme = false;
                } else {
                    activity.preferenceManager.setDarkTheme(true);
                    activity.preferenceManager.save();

                    activity.darkTheme = true;
                }
                // Set before recreate() so the flag is already in place when the activity is
                // rebuilt.
                activity.preferenceManager.setRecreateJustForThemeSwitch(true);
                activity.context.recreate();
            }


        }
    }
