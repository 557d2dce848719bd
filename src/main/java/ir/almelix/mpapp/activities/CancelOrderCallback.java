/*
 * Dialog callback for the cancel-order question on OrderActivity. It relies on OrderRequestAction
 * for its activity reference, and its reply goes on to OrderCallback.
 */
package ir.almelix.mpapp.activities;

import java.util.HashMap;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.ResultCallback;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.MapUtil;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

/**
 * The answer to "cancel the order?": yes sends the cancel request for the order shown
 * ("Order/cancel_order"), whose reply OrderCallback handles; no does nothing.
 */
public final class CancelOrderCallback extends OrderRequestAction implements DialogHelper.DialogCallback {

    public CancelOrderCallback(OrderActivity activity) {
        super(activity);
    }

    @Override
    public void onConfirm() {
        // The snackbar appears before the request is sent, so the user sees at once that the
        // request has started.
        AppUtil.showSnackbar(activity.appConfig, activity.context, activity.binding.rootLayout, activity.appText.getSubmittingRequest());
        OnlineDAO dao = activity.onlineDAO;
        // The user id comes from the activity's userManager; the order id is the activity's
        // orderId as a string.
        HashMap<String, String> params = MapUtil.mapOf("packagename", "YOUR_PACKAGE_NAME", "user_id", activity.userManager.getUserId());
        params.put("id", String.valueOf(activity.orderId));
        // ResultCallback passes the reply to OrderCallback, which gets this callback and so
        // reaches the same activity.
        dao.apiService.sendRequest(new MajorRequestJson(dao.authToken, "Order", "cancel_order", params))
                .enqueue(new ResultCallback(dao, new OrderCallback(this)));
    }

    /**
     * Declining or dismissing leaves the order as it is.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onDismiss() {
    }
}
