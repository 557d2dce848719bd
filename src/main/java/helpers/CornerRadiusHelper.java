/*
 * Converts the config's card radius from dp to pixels in a single static method.
 */
package helpers;

import android.content.res.Resources;
import android.util.TypedValue;

import ir.almelix.mpapp.models.AppConfig;

/**
 * Corner radius of the app's cards and boxes, from the config's card radius (in dp).
 */
public final class CornerRadiusHelper {

    private CornerRadiusHelper() {
    }

    /** The config's card radius converted from dp to pixels. */
    public static float getCornerRadius(AppConfig appConfig) {
        // The config string is trimmed before parsing, so " 8 " works; a value that is not a
        // number throws NumberFormatException.
        int radiusDp = Integer.parseInt(appConfig.getAppEnvironmentCardRadius().trim());
        // Uses the system display metrics, not a context's. For example, 8 dp at density 2.0 gives
        // 16 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp, Resources.getSystem().getDisplayMetrics());
    }
}
