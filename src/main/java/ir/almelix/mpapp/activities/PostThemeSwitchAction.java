/*
 * Handles a click on the post screen's theme row. Unless the theme follows the system on API level
 * 29 and above, it sets the switch to the inverse of activity.darkMode. darkMode itself is not
 * changed here.
 */
package ir.almelix.mpapp.activities;

import android.os.Build;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import ir.almelix.mpapp.libraries.AppUtil;
import listeners.ClickAction;

public final class PostThemeSwitchAction extends ClickAction {
        public final PostActivity activity;
        public final androidx.appcompat.widget.SwitchCompat toggle;
        public final android.widget.LinearLayout layout;

        public PostThemeSwitchAction(PostActivity activity, LinearLayout layout, SwitchCompat toggleTheme) {
            this.activity = activity;
            this.layout = layout;
            this.toggle = toggleTheme;
        }

        @Override
        public final void onClick() {
            // In the locked case a snackbar on the given layout explains that the system controls
            // the theme, and the switch keeps its state.
            if (Build.VERSION.SDK_INT >= 29 && activity.deviceChecker.isFollowSystemTheme()) {
                AppUtil.showSnackbar(activity.appConfig, activity.hostActivity, layout, activity.appText.getDarkThemeIsControllingByOsYouCantChangeIt());
            } else {
                // The switch is set from darkMode, not from its own checked state: dark mode on
                // means unchecked, off means checked.
                if (activity.darkMode) {
                    toggle.setChecked(false);
                } else {
                    toggle.setChecked(true);
                }
            }
        }
    }
