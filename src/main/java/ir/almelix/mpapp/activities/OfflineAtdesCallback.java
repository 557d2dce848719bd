/*
 * Handles the confirm dialog for an offline atdes purchase. OK shows loading and sends
 * Purchase/create_pending_purchase_offline_atdes with the user, purchase and device fields. The
 * reply goes through ViewResponseCallback into GatewayPendingPurchaseCallback, which updates the
 * payment screen.
 */
package ir.almelix.mpapp.activities;

import java.util.HashMap;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.ViewResponseCallback;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.MapUtil;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

/**
 * The buttons of the offline "atdes" confirm dialog: OK files the purchase as an offline one,
 * to be paid outside the app; cancel and the third button leave the screen as it is.
 */
public final class OfflineAtdesCallback implements DialogHelper.DialogCallback {
    public final GatewayActivity activity;

    public OfflineAtdesCallback(GatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.showLoading();
        OnlineDAO dao = activity.onlineDAO;
        // The type id, purchase type and coupon code are read from the screen at the moment of the
        // tap, so they reflect its current choice.
        HashMap<String, String> map = MapUtil.mapOf("packagename", "YOUR_PACKAGE_NAME", "user_id", activity.session.getUserId());
        map.put("type_id", activity.typeId);
        map.put("purchase_type", activity.purchaseType);
        map.put("coupon_code", activity.couponCode);
        map.put("device_name", AppUtil.getDeviceName());
        map.put("device_id", AppUtil.getDeviceId(dao.context));
        MajorRequestJson json = new MajorRequestJson(dao.authToken, "Purchase", "create_pending_purchase_offline_atdes", map);
        // GatewayPurchaseCallback only wraps the screen, so the pending callback can reach its
        // views and settings store.
        dao.apiService.sendRequest(json).enqueue(new ViewResponseCallback(dao,
                new GatewayPendingPurchaseCallback(new GatewayPurchaseCallback(activity))));
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onDismiss() {
    }
}
