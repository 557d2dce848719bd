/*
 * Stateless helper that asks AppUtil.resolveColor for the config's clickable-text colour, given
 * the theme flag and level, and sets the result as the text view's colour.
 */
package styling;

import android.content.Context;
import android.widget.TextView;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;

/**
 * Colours a text view with the config's clickable-text colour.
 */
public final class ClickableStyler {

    private ClickableStyler() {
    }

    /** Sets the clickable-text colour, resolved for the theme at the given level. */
    public static void apply(AppConfig appConfig, Context context, boolean darkTheme, int level, TextView textView) {
        textView.setTextColor(AppUtil.resolveColor(context, appConfig.getAppEnvironmentClickableTextsColor(), darkTheme, level));
    }
}
