/*
 * Closes the form orders list activity when its control is clicked, without setting a result.
 */
package ir.almelix.mpapp.activities;

public final class FinishFormOrdersAction extends listeners.ClickAction {

    public final FormOrdersListActivity activity;

    public FinishFormOrdersAction(FormOrdersListActivity formOrdersActivity) {
        this.activity = formOrdersActivity;
    }

    @Override
    public final void onClick() {
        FormOrdersListActivity formOrdersActivity = this.activity;
        formOrdersActivity.finish();
    }
}
