/*
 * Click action for the main screen's action-bar option: it hides the bubble view, then launches
 * the intent type and data the app config sets for that option.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.activities.bindings.ContentBinding;
import listeners.ClickAction;
import ir.almelix.mpapp.libraries.IntentLauncher;

public final class MainActionBarAction extends ClickAction {

    public final MainActivity mainActivity;
    public MainActionBarAction(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick() {
        // The bubble is hidden before the launch, so it stays hidden even if launching throws or
        // moves to another screen.
        this.mainActivity.binding.main.bubble.setVisibility(View.GONE);

        // The drawer layout is cast to DrawerLayout and used as the launcher's root view.
        new IntentLauncher(
                (DrawerLayout) this.mainActivity.binding.drawerLayout,
                this.mainActivity.context,
                this.mainActivity.sessionManager,
                this.mainActivity.rootConfig
        ).launch(
                this.mainActivity.appConfig.getActionBarOptionIntentType(),
                this.mainActivity.appConfig.getActionBarOptionIntentData()
        );
    }
}
