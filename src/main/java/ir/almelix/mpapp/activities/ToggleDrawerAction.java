/*
 * Toggles the main navigation drawer on click: if the drawer root is closed it opens the
 * START-edge drawer, otherwise it closes it.
 */
package ir.almelix.mpapp.activities;

import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

import app.activities.bindings.NavDrawerBinding;
import listeners.ClickAction;

public final class ToggleDrawerAction extends ClickAction {

    public final MainActivity activity;

    public ToggleDrawerAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {

        // The open check looks at the drawerRoot view itself, while opening and closing go by
        // START gravity, so drawerRoot must be the drawer placed at the start edge. drawerLayout
        // must also be a DrawerLayout at runtime for these casts to succeed.
        if (!((DrawerLayout) activity.binding.drawerLayout).isDrawerOpen(activity.binding.drawer.drawerRoot)) {
            ((DrawerLayout) activity.binding.drawerLayout).openDrawer(Gravity.START);
        } else {
            ((DrawerLayout) activity.binding.drawerLayout).closeDrawer(Gravity.START);
        }
    }
}
