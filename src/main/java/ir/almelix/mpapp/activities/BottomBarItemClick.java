/*
 * One click handler per bottom bar item, holding that item and the MainActivity.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.BottombarItemsItem;
import listeners.ClickAction;

/**
 * A bottom bar item: launches the item's intent.
 */
public final class BottomBarItemClick extends ClickAction {

    public final MainActivity activity;
    public final BottombarItemsItem item;

    public BottomBarItemClick(MainActivity activity, BottombarItemsItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick() {
        // Intent type and data come from the item, not the app config. The launcher is built again
        // on each tap.
        new IntentLauncher(activity.binding.drawerLayout, activity.context, activity.sessionManager, activity.rootConfig)
                .launch(item.getIntentType(), item.getIntentData());
    }
}
