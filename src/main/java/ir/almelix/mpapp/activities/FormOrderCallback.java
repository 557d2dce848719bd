/*
 * Receives the result of the reply request sent by FormOrderSubmitAction2 and updates that
 * action's FormOrderActivity and dialog. On success the order is reloaded, the reply field is
 * cleared, the dialog is closed and the server's message is shown. On failure the dialog stays
 * open with its input kept, and only the error is shown. Both paths put the submit card back in
 * place of the loading view, and neither touches any view once the base activity is destroyed.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class FormOrderCallback implements OnlineDAO.Bs5ResponseCallback {

    public final FormOrderSubmitAction2 parent;

    public FormOrderCallback(FormOrderSubmitAction2 parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Bs5Response response) {
        if (!parent.activity.baseActivity.isDestroyed()){
            parent.activity.loadOrder();

            parent.activity.setResult(Activity.RESULT_OK);

            parent.activity.attachmentViews.replyEt.setText("");

            parent.activity.attachmentViews.loading.setVisibility(View.GONE);
            parent.activity.attachmentViews.submitCard.setVisibility(View.VISIBLE);

            // The dialog is dismissed first, so the snackbar goes on the activity's own root
            // layout.
            parent.dialog.dismiss();
            AppUtil.showSnackbar(parent.activity.appConfig,
                    parent.activity.baseActivity,
                    parent.activity.views.rootLayout,
                    response.getFa());
        }
    }

    @Override
    public void onError(SimpleError error) {
        if (!parent.activity.baseActivity.isDestroyed()){
            parent.activity.attachmentViews.loading.setVisibility(View.GONE);
            parent.activity.attachmentViews.submitCard.setVisibility(View.VISIBLE);

            // The dialog is still open here, so the snackbar is attached to the dialog window's
            // decor view to appear above it.
            AppUtil.showSnackbar(parent.activity.appConfig,
                    parent.activity.baseActivity,
                    (ViewGroup) parent.dialog.getWindow().getDecorView(),
                    error.getErrorMessage());
        }
    }

}
