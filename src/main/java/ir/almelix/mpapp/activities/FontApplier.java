/*
 * Sets an EditText's typeface to the one FontLoader returns for the app's configured font, picking
 * the primary or the other variant by the flag.
 */
package ir.almelix.mpapp.activities;

import android.widget.EditText;

import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;

public final class FontApplier {
    public static void applyFont(AppConfig appConfig, FontLoader fontLoader, boolean primaryFont, EditText editText) {
        editText.setTypeface(fontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), primaryFont));
    }
}
