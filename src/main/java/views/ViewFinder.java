/*
 * Searches each direct child's subtree in child order with findViewById and returns the first hit,
 * so a match on the root itself is skipped. A root that is not a ViewGroup, or that has no
 * children, yields null.
 */
package views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds a view by id among the descendants of a root view (the root itself excluded), as the
 * view classes' lookup blocks need.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /** The first child subtree's view with this id, or null when the root has none. */
    public static View findChildViewById(int id, View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
