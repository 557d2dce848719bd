/*
 * Stateless helper: applyTypeface sets the typeface it was given on the view, then loads the app's
 * environment font in the requested weight and returns it. A caller can pass that result into the
 * next call for the following label. The view gets the typeface passed in, not the one returned.
 */
package styling;

import android.graphics.Typeface;
import android.widget.TextView;

import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;

/**
 * Sets a typeface on a text view and hands back the app font for the next one, so callers can
 * chain the typefaces of a row's labels.
 */
public final class TextStyler {

    private TextStyler() {
    }

    /**
     * Sets {@code typeface} on the view and returns the app's environment font in the given
     * weight.
     */
    public static Typeface applyTypeface(TextView textView, Typeface typeface, AppConfig appConfig, FontLoader fontLoader, boolean bold) {
        textView.setTypeface(typeface);
        return fontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), bold);
    }
}
