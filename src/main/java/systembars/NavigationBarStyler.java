/*
 * Sets the decor view's system UI flags, then colours the navigation bar with the dark-theme
 * action bar colour. setSystemUiVisibility replaces the whole flag set, so callers must pass every
 * flag they want kept.
 */
package systembars;

import android.view.View;
import android.view.Window;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;

/**
 * Dark-theme navigation bar: applies the given system UI flags (callers pass them with the light
 * navigation bar flag removed) and paints the bar with the dark-theme bar colour.
 */
public final class NavigationBarStyler {

    private NavigationBarStyler() {
    }

    public static void applyDark(View decorView, int systemUiFlags, AppConfig appConfig, Window window) {
        decorView.setSystemUiVisibility(systemUiFlags);
        window.setNavigationBarColor(AppUtil.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
    }
}
