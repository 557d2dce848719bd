/*
 * Static helper that sets a TextView's colour to the config's on-button text colour.
 */
package ir.almelix.mpapp.activities;

import android.widget.TextView;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;

/**
 * The text of a button: the configured colour of text on buttons.
 */
public final class ButtonStyler {

    public static void apply(AppConfig appConfig, TextView text) {
        // The colour string is parsed again on every call.
        text.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
    }
}
