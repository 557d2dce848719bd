/*
 * Sets the layout direction on a dialog's window decor view, so the dialog's content views inherit
 * the direction from it.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;

/**
 * Lays a dialog's content out right to left or left to right (View.LAYOUT_DIRECTION_RTL/LTR), as
 * the app's layouts direction asks.
 */
public final class DialogDirectionHelper {

    public static void apply(Dialog dialog, int layoutDirection) {
        // The dialog must already have a window; the decor view is the root, so child views that
        // inherit their direction follow it.
        dialog.getWindow().getDecorView().setLayoutDirection(layoutDirection);
    }
}
