/*
 * Small static helpers for activities: joining two strings and checking the screenshot-prevention
 * setting.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.models.AppConfig;

public final class ActivityUtil {

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * Trims the configured value and compares it case-sensitively, so " 1 " matches "1".
     */
    public static boolean isScreenshotPrevented(AppConfig cfg, String singularConfigPart) {
        return cfg.getPreventTakeScreenshotAndScreenRecord().trim().equals(singularConfigPart);
    }
}
