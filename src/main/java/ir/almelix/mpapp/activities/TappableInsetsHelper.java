/*
 * Wraps the single call that sets tappable element insets on a WindowInsets.Builder, an API
 * available from Android 10.
 */
package ir.almelix.mpapp.activities;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class TappableInsetsHelper {

    public static void applyTappableInsets(WindowInsets.Builder builder, Insets tappable) {
        builder.setTappableElementInsets(tappable);
    }
}
