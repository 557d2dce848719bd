/*
 * Handles the submit button of an offline-transfer proof dialog. It reads the typed proof and the
 * proof image field, and if both are empty it shows a snackbar and keeps the dialog open.
 * Otherwise it closes the dialog, shows the gateway activity's loading state and sends a
 * create_pending_purchase_offline_transfer request. The request carries the user, the purchase
 * details, both proofs and the device's name and id, and a GatewayPendingPurchaseCallback around
 * the purchase callback handles the reply.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import ir.almelix.mpapp.activities.GatewayActivity;
import ir.almelix.mpapp.activities.GatewayPendingPurchaseCallback;
import ir.almelix.mpapp.activities.GatewayPurchaseCallback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.ViewResponseCallback;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import java.util.HashMap;

import listeners.ClickAction;

public final class SubmitTransferProofAction extends ClickAction {

    public final DialogHelper helper;
    public final EditText proofInput;
    public final TextView proofImageInput;
    public final AppConfig config;
    public final Dialog dialog;
    public final AppText texts;
    public final DialogHelper.PurchaseCallback callback;
    public SubmitTransferProofAction(
            DialogHelper helper,
            EditText proofInput,
            TextView proofImageInput,
            AppConfig config,
            Dialog dialog,
            AppText texts,
            GatewayPurchaseCallback callback
    ) {
        this.helper = helper;
        this.proofInput = proofInput;
        this.proofImageInput = proofImageInput;
        this.config = config;
        this.dialog = dialog;
        this.texts = texts;
        this.callback = callback;
    }

    @Override
    public final void onClick() {
        String proofInput = this.proofInput.getText().toString();
        String proofImageInput = this.proofImageInput.getText().toString();
        // Only the text proof is trimmed, while the image field must be exactly empty. For
        // example, text "  " with image "" shows the snackbar, but text "  " with any image value
        // submits.
        if (proofInput.trim().equals("") && proofImageInput.equals("")) {
            // The snackbar is attached to the dialog's own decor view, so it appears in the dialog
            // window rather than the activity behind it.
            AppUtil.showSnackbar(
                    config,
                    helper.activity,
                    (ViewGroup) dialog.getWindow().getDecorView(),
                    texts.getPleaseFillAtleastOneInputOfTransferProves()
                    );
        } else {
            dialog.dismiss();
            // With a null callback the dialog closes and nothing is sent. The cast below holds
            // because the constructor only accepts a GatewayPurchaseCallback.
            if (callback != null) {
                GatewayPurchaseCallback purchaseCallback = (GatewayPurchaseCallback) callback;
                GatewayActivity gatewayActivity = purchaseCallback.activity;
                // Loading is shown before the request is queued because enqueue returns at once
                // and the reply arrives later.
                gatewayActivity.showLoading();
                OnlineDAO dao = gatewayActivity.onlineDAO;
                String userId = gatewayActivity.userManager.getUserId();
                String purchaseType = gatewayActivity.purchaseType;
                String typeId = gatewayActivity.typeId;
                String couponCode = gatewayActivity.couponCode;
                GatewayPendingPurchaseCallback pendingCallback = new GatewayPendingPurchaseCallback(purchaseCallback);
                // mapOf seeds the first two pairs and the rest are added one by one; a HashMap
                // keeps null values, so a missing couponCode or typeId is sent as null.
                HashMap map = MapUtil.mapOf("packagename", "com.example.app", "user_id", userId);
                map.put("type_id", typeId);
                map.put("purchase_type", purchaseType);
                map.put("transfer_proof", proofInput);
                map.put("transfer_proof_img", proofImageInput);
                map.put("coupon_code", couponCode);
                map.put("device_name", AppUtil.getDeviceName());
                map.put("device_id", AppUtil.getDeviceId(dao.context));
                // The call is queued asynchronously with the DAO token. The reply goes to
                // ViewResponseCallback, which wraps the purchase callback.
                MajorRequestJson json = new MajorRequestJson(dao.authToken, "Purchase",
                        "create_pending_purchase_offline_transfer", map);
                dao.apiService.sendRequest(json).enqueue(new ViewResponseCallback(dao, pendingCallback));
            }
        }
    }
}
