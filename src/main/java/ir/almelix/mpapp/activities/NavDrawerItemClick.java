/*
 * A click action for one navigation drawer row. It closes the home screen's drawer with animation,
 * then hands the row's intent type and data to MainActivity.fetchNativeString.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.models.NavdrawerItemsItem;
import listeners.ClickAction;

/**
 * A drawer row: closes the drawer and launches the row's intent once its data is parsed.
 */
public final class NavDrawerItemClick extends ClickAction {

    public final MainActivity activity;
    public final NavdrawerItemsItem item;

    public NavDrawerItemClick(MainActivity activity, NavdrawerItemsItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick() {
        activity.binding.drawerLayout.closeDrawer(activity.binding.drawer.drawerRoot, true);
        // The drawer is closed first, so it is already going away when the row's target opens.
        MainActivity.fetchNativeString(activity, item.getIntentType(), item.getIntentData());
    }
}
