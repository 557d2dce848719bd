/*
 * Sets a GradientDrawable's fill to the app config's main element colour, for tinting button
 * backgrounds.
 */
package drawables;

import android.graphics.drawable.GradientDrawable;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;

/**
 * Fills button backgrounds with the config's main element colour.
 */
public final class DrawableStyler {

    /**
     * Static helpers only, never instantiated.
     */
    private DrawableStyler() {
    }

    /** Fills the drawable with the main app elements colour. */
    public static void applyButtonColor(AppConfig appConfig, GradientDrawable drawable) {
        // Changes the drawable in place. A drawable shared by several views changes on all of
        // them.
        drawable.setColor(AppUtil.parseColor(appConfig.getMainAppElementsColor()));
    }
}
