/*
 * Click handler for the main screen's third action bar option. It works through the MainActivity's
 * binding, session and config.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import ir.almelix.mpapp.libraries.IntentLauncher;
import listeners.ClickAction;

/**
 * The action bar's option 3: hides its badge, then launches the intent the app config gives it.
 */
public final class ActionBarOption3Click extends ClickAction {

    public final MainActivity activity;

    public ActionBarOption3Click(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick() {
        // Hides the third badge before the launch, so it stays hidden after returning.
        activity.binding.main.bubble3.setVisibility(View.GONE);
        // Intent type and data are read from the app config each time the option is tapped.
        new IntentLauncher(activity.binding.drawerLayout, activity.context, activity.sessionManager, activity.rootConfig)
                .launch(activity.appConfig.getActionBarOption3IntentType(), activity.appConfig.getActionBarOption3IntentData());
    }
}
