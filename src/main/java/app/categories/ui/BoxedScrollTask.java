/*
 * Runs from the view queue after layout, once the horizontal scroll view knows how wide its
 * content is, and scrolls all the way to the side where the layout starts.
 */
package app.categories.ui;

import android.view.View;

/**
 * Posted once the subcategory boxes are in their row: scrolls the row to where it starts, its
 * right end in a right-to-left layout, so that the first box shows.
 */
public final class BoxedScrollTask implements Runnable {
    public final CategoriesFragment fragment;

    public BoxedScrollTask(CategoriesFragment fragment) { this.fragment = fragment; }

    @Override
    public void run() {
        CategoriesFragment f = fragment;
        // Only the exact string "rtl" selects FOCUS_RIGHT; every other direction value scrolls to
        // the left.
        f.binding.boxedHsViewRoot.fullScroll(f.appConfig.getAppLayoutsDirection().equals("rtl") ? View.FOCUS_RIGHT : View.FOCUS_LEFT);
    }
}
