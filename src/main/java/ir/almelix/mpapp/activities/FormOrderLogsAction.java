/*
 * Click action for one form-order log entry: it launches that entry's response intent type and
 * data through an IntentLauncher built from the activity's root layout, activity, session and
 * config.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.FormOrderLogsItem;

public final class FormOrderLogsAction extends listeners.ClickAction {

    public final FormOrderActivity formOrderActivity;
    public final FormOrderLogsItem logsItem;

    public FormOrderLogsAction(FormOrderActivity formOrderActivity, FormOrderLogsItem logsItem) {
        this.formOrderActivity = formOrderActivity;
        this.logsItem = logsItem;
    }

    @Override
    public final void onClick() {
        // A new launcher is built on every click, and the entry's values are read at click time,
        // not when the action is created.
        new IntentLauncher(
                this.formOrderActivity.views.rootLayout,
                this.formOrderActivity.baseActivity,
                this.formOrderActivity.session,
                this.formOrderActivity.rootConfig
        ).launch(this.logsItem.getResponseIntentType(), this.logsItem.getResponseIntentData());
    }
}
