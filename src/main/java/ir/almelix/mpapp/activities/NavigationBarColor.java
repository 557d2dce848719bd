/*
 * Parses the config's navigation bar color string with AppUtil.parseColor and sets it on the given
 * window in one call, and callers decide when it applies.
 */
package ir.almelix.mpapp.activities;

import android.view.Window;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;

/**
 * The screens' navigation bar in the light theme when the config asks for no light navigation
 * bar: the configured navigation bar colour (the helper of BundlePlayerFactory, which is left out
 * of the build).
 */
public final class NavigationBarColor {

    public static void apply(AppConfig appConfig, Window window) {
        window.setNavigationBarColor(AppUtil.parseColor(appConfig.getNavigationbarColor()));
    }
}
