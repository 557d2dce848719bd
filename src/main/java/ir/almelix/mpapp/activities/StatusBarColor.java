/*
 * Sets the window's status bar to the config's action bar colour, parsed by AppUtil. The caller
 * passes the screen's window and the loaded config.
 */
package ir.almelix.mpapp.activities;

import android.view.Window;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;

/**
 * The screens' status bar in the light theme when the config asks for no light status bar: the
 * action bar's colour.
 */
public final class StatusBarColor {

    public static void apply(AppConfig appConfig, Window window) {
        window.setStatusBarColor(AppUtil.parseColor(appConfig.getActionBarColor()));
    }
}
