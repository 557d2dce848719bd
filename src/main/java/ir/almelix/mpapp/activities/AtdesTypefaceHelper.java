package ir.almelix.mpapp.activities;

import android.widget.TextView;

import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;

/**
 * Sets a loaded typeface on a dialog's text (the helper of FontApplyCallback, which is left out of
 * the build).
 */
public final class AtdesTypefaceHelper {

    /**
     * Sets the loaded typeface on textView. It returns the app-environment font name, not
     * fontPath.
     */
    public static String applyTypefaceAndGetFont(FontLoader localFontLoader, String fontPath, boolean isBold, TextView textView, AppConfig conf) {
        textView.setTypeface(localFontLoader.getTypeface(fontPath, isBold));
        return conf.getFontOfAppEnvironment();
    }
}
