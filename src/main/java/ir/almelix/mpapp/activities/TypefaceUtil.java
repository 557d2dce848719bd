package ir.almelix.mpapp.activities;

import android.widget.TextView;

import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;

/**
 * Sets a TextView's typeface from the font loader, using the app-environment font named in the
 * config and the regular flag.
 */
public final class TypefaceUtil {
    public static void applyTypeface(AppConfig config, FontLoader fonts, boolean regular, TextView view) {
        view.setTypeface(fonts.getTypeface(config.getFontOfAppEnvironment(), regular));
    }
}
