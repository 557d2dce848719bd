/*
 * A static-only helper that looks up the drawable for the config's currency symbol through AppUtil
 * and sets it on the given ImageView.
 */
package currency;

import android.widget.ImageView;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;

/**
 * Shows the config's currency symbol image in an ImageView.
 */
public final class CurrencySymbolHelper {

    private CurrencySymbolHelper() {
    }

    public static void apply(AppConfig appConfig, ImageView imageView) {
        imageView.setImageResource(AppUtil.getCurrencySymbolResource(appConfig.getCurrencySymbol()));
    }
}
