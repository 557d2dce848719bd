/*
 * Confirm action of the return-order confirmation: it closes both the note dialog and the
 * confirmation, then submits the return request for the current order. The request is an
 * "Order"/"return_order_req" call built from the OrderActivity reached through the owner's
 * callback, and its reply is handled by OrderCallback through ResultCallback.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import ir.almelix.mpapp.activities.OrderActivity;
import ir.almelix.mpapp.activities.OrderActivityCallback;
import ir.almelix.mpapp.activities.OrderCallback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.ResultCallback;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import listeners.ClickAction;

import java.util.HashMap;

public final class ReturnOrderCallback extends ClickAction
{
    public final ReturnOrderDialog owner;
    public final Dialog sheet;
    public final String note;

    public ReturnOrderCallback(ReturnOrderDialog owner, Dialog sheet, String note)
    {
        this.owner = owner;
        this.sheet = sheet;
        this.note = note;
    }

    @Override
    public void onClick()
    {
        owner.dialog.dismiss();
        sheet.dismiss();

        // Without a callback the dialogs still close but nothing is sent; the cast relies on
        // ReturnOrderDialog's constructor accepting only an OrderActivityCallback.
        if (owner.callback != null)
        {
            OrderActivityCallback callback = (OrderActivityCallback)owner.callback;
            OrderActivity activity = callback.activity;

            AppUtil.showSnackbar(
                    activity.appConfig,
                    activity.context,
                    activity.binding.rootLayout,
                    activity.appText.getSubmittingRequest()
            );

            OnlineDAO dao = activity.onlineDAO;
            String userId = activity.userManager.getUserId();
            int orderId = activity.orderId;
            OrderCallback orderCallback = new OrderCallback(callback);

            HashMap<String, String> meta_data = MapUtil.mapOf(
                    "packagename", "com.example.app", "user_id", userId);

            // The note is the text ReturnOrderDialog read from the explain input and checked to be
            // at least three characters long; the order id goes out as a decimal string.
            meta_data.put("return_note", note);
            meta_data.put("id", String.valueOf(orderId));

            final MajorRequestJson request =
                    new MajorRequestJson(dao.authToken, "Order", "return_order_req", meta_data);

            dao.apiService.sendRequest(request).enqueue(new ResultCallback(dao, orderCallback));
        }
    }
}
