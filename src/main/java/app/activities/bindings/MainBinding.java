/*
 * Builds the home screen's binding with one inflate call and hands both parts the same root, so
 * every lookup searches a single view tree. getRoot returns the DrawerLayout that the activity
 * passes to setContentView.
 */
package app.activities.bindings;

import android.view.LayoutInflater;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import ir.almelix.mpapp.R;

/**
 * Holds the home screen's views from activity_main: the DrawerLayout root, the content part
 * (main) and the navigation drawer part (drawer).
 */
public final class MainBinding {

    public final DrawerLayout drawerLayout;
    public final ContentBinding main;
    public final NavDrawerBinding drawer;

    /**
     * Stores the three parts as given. Only inflate performs lookups.
     */
    public MainBinding(DrawerLayout drawerLayout, ContentBinding main, NavDrawerBinding drawer) {
        this.drawerLayout = drawerLayout;
        this.main = main;
        this.drawer = drawer;
    }

    public DrawerLayout getRoot() {
        return drawerLayout;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent; the activity attaches it with setContentView. Both parts
        // are looked up under the same root, which must be a DrawerLayout.
        View root = inflater.inflate(R.layout.activity_main, null, false);
        // NavDrawerBinding.bind throws on a missing drawer view, so a layout without one fails
        // here, during inflation.
        return new MainBinding((DrawerLayout) root, ContentBinding.bind(root),
                NavDrawerBinding.bind(root));
    }

}
