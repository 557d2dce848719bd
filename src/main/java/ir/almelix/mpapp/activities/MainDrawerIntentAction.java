/*
 * Opens the screen for intent type "105", with empty data, from the main drawer on click. It uses
 * the drawer layout, activity context, session manager and root config.
 */
package ir.almelix.mpapp.activities;

import androidx.drawerlayout.widget.DrawerLayout;

import ir.almelix.mpapp.libraries.IntentLauncher;
import listeners.ClickAction;

public final class MainDrawerIntentAction extends ClickAction {

        public final MainActivity activity;

        public MainDrawerIntentAction(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick() {
            new IntentLauncher(activity.binding.drawerLayout, activity.context, activity.sessionManager, activity.rootConfig).launch("105", "");
        }
    }
