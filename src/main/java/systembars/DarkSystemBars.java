/*
 * Paints the window's status bar, and separately its navigation bar, with the dark-theme action
 * bar colour that AppConfig holds, parsed through AppUtil.parseColor. Only applyStatusBar touches
 * the system UI flags.
 */
package systembars;

import android.view.View;
import android.view.Window;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;

/**
 * Dark-theme status bar, and the dark navigation bar colour used below API 27 (where the light
 * navigation bar flag is not used). Both bars get the dark-theme bar colour, as
 * NavigationBarStyler.applyDark gives the navigation bar from API 27 on.
 */
public final class DarkSystemBars {

    private DarkSystemBars() {
    }

    /** Applies the given system UI flags (callers pass them with the light status bar flag removed). */
    public static void applyStatusBar(View decorView, int systemUiFlags, AppConfig appConfig, Window window) {
        decorView.setSystemUiVisibility(systemUiFlags);
        window.setStatusBarColor(AppUtil.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
    }

    /**
     * Sets the colour alone and leaves the decor view's flags as they are, unlike applyStatusBar
     * and NavigationBarStyler.applyDark.
     */
    public static void applyNavigationBarColor(AppConfig appConfig, Window window) {
        window.setNavigationBarColor(AppUtil.parseColor(appConfig.getDarkThemeMainActionbarBackgroundColor()));
    }
}
