/*
 * Click action that opens one form-order log entry's response file by launching intent type "120"
 * with the entry's response-file value as data.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.FormOrderLogsItem;

public final class FormOrderResponseFileAction extends listeners.ClickAction {

    public final FormOrderActivity formOrderActivity;
    public final FormOrderLogsItem logsItem;

    public FormOrderResponseFileAction(FormOrderActivity formOrderActivity, FormOrderLogsItem logsItem) {
        this.formOrderActivity = formOrderActivity;
        this.logsItem = logsItem;
    }

    @Override
    public final void onClick() {
        // Unlike the logs action, the intent type here is fixed and only the data comes from the
        // entry.
        new IntentLauncher(
                this.formOrderActivity.views.rootLayout,
                this.formOrderActivity.baseActivity,
                this.formOrderActivity.session,
                this.formOrderActivity.rootConfig
        ).launch("120", this.logsItem.getResponseFile());
    }
}
