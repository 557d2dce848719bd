package ir.tapsell.plus;

import android.app.Application;

/**
 * Stand-in for an internal class of the Tapsell Plus SDK (see TapsellPlus), under the name the
 * app's DelayedTask calls it by: o() hands a text to the SDK with the application. The stand-in
 * SDK serves no ads, so it keeps nothing.
 */
public class s_2 {

    public static void o(String text, Application application) {
    }
}
