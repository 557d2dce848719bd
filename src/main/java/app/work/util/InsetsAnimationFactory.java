/*
 * Builds a WindowInsetsAnimation from a type mask, an interpolator and a duration in milliseconds
 * by calling its public constructor, which exists from API level 30.
 */
package app.work.util;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public final class InsetsAnimationFactory {

    public static WindowInsetsAnimation createAnimation(
            int typeMask,
            Interpolator interpolator,
            long durationMillis
    ) {
        return new WindowInsetsAnimation(
                typeMask,
                interpolator,
                durationMillis
        );
    }
}
