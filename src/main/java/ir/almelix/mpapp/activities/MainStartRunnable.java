/*
 * Runs a deferred launch for the main screen: if the activity is not destroyed and intentType is
 * non-empty, it builds an IntentLauncher on the drawer layout and launches intentType with
 * intentData.
 */
package ir.almelix.mpapp.activities;

import androidx.drawerlayout.widget.DrawerLayout;

import ir.almelix.mpapp.libraries.IntentLauncher;

public final class MainStartRunnable implements Runnable {
public final MainActivity activity;
public MainStartRunnable(MainActivity activity) {
this.activity = activity;
}
@Override
public final void run() {
if (!activity.context.isDestroyed() && !activity.intentType.equals("")) {
IntentLauncher intentLauncher = new IntentLauncher((DrawerLayout) activity.binding.drawerLayout, activity.context, activity.sessionManager, activity.rootConfig);
intentLauncher.launch(activity.intentType, activity.intentData);
}
}
}
