/*
 * Parses the config's loading color string with AppUtil.parseColor and sets it on the given
 * indicator, as OrderActivity does for its loading view.
 */
package ir.almelix.mpapp.activities;

import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;

/**
 * Applies the configured loading color to a loading indicator (the helper of PlayerBundleHelper,
 * which is left out of the build).
 */
public final class LoadingIndicatorStyler {

    public static void apply(AppConfig appConfig, AVLoadingIndicatorView indicator) {
        int color = AppUtil.parseColor(appConfig.getLoadingColor());
        indicator.setIndicatorColor(color);
    }
}
