/*
 * On click, asks the user to confirm cancelling the order in a DialogHelper dialog built from the
 * activity's root layout, context, session and config; CancelOrderCallback handles the user's
 * answer.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;
import listeners.ClickAction;

public final class CancelOrderAction extends ClickAction {

    public final OrderActivity activity;

    public CancelOrderAction(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {


        DialogHelper dialogHelper = new DialogHelper(activity.binding.rootLayout, activity.currentActivity, activity.sessionManager, activity.rootConfig);
        // The title, description and both button labels all come from appText; the first flag is
        // true and the sixth argument is an empty string.
        dialogHelper.show(true,
                activity.appText.getRequestCancelTheOrder(),
                activity.appText.getRequestCancelTheOrderDesc(),
                activity.appText.getYesCancelIt(), activity.appText.getCancel(), "", new CancelOrderCallback(activity));
    }
}
