/*
 * Static helper that sets a card's background to the config's main elements colour.
 */
package ir.almelix.mpapp.activities;

import androidx.cardview.widget.CardView;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;

/**
 * A button's card: the configured colour of the app's main elements.
 */
public final class CardStyler {

    public static void apply(AppConfig appConfig, CardView card) {
        // The colour string is parsed again on every call.
        card.setCardBackgroundColor(AppUtil.parseColor(appConfig.getMainAppElementsColor()));
    }
}
