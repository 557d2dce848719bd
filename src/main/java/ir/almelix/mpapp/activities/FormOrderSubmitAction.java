/*
 * Starts the form order flow on click by handing the extra string to IntentLauncher with code
 * "120", using the activity's root layout, session and root config.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.IntentLauncher;
import listeners.ClickAction;

public final class FormOrderSubmitAction extends ClickAction {

    public final FormOrderActivity activity;
    public final String extra;

    public FormOrderSubmitAction(FormOrderActivity activity, String extra) {
        this.activity = activity;
        this.extra = extra;
    }

    @Override
    public final void onClick() {
        new IntentLauncher(activity.views.rootLayout, activity.baseActivity, activity.session, activity.rootConfig).launch("120", extra);
    }
}
