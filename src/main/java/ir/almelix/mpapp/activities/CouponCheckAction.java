/*
 * Validates the coupon field on the gateway screen and, if it is not blank, locks the form and
 * asks the server to check the coupon. The request carries the purchase type, type id, amount and
 * user id from GatewayActivity. The reply goes through Bs5ResponseCallbackF to a
 * CouponResponseCallback that knows the entered code.
 */
package ir.almelix.mpapp.activities;

import android.view.View;
import ir.almelix.mpapp.dataproviders.Bs5ResponseCallbackF;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.MapUtil;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import java.util.HashMap;

public final class CouponCheckAction extends listeners.ClickAction {

    public final GatewayActivity activity;

    public CouponCheckAction(GatewayActivity gatewayActivity) {
        this.activity = gatewayActivity;
    }

    @Override
    public final void onClick() {
        GatewayActivity gateway = this.activity;
        String couponCode = PlayerFactoryHelper.getTrimmedText(gateway.views.couponInput);
        // The text is trimmed first, so input of only spaces counts as empty and no request is
        // sent.
        if (couponCode.length() < 1) {
            AppUtil.showSnackbar(gateway.appConfig, gateway.context, gateway.views.container, gateway.appText.getCouponCantBeEmpty());
            return;
        }

        // Hides the form and disables the input and button so the same coupon cannot be submitted
        // again while the check is pending.
        gateway.views.couponForm.setVisibility(View.GONE);
        gateway.views.loadingIndicator.setVisibility(View.VISIBLE);
        gateway.views.couponInput.setEnabled(false);
        gateway.views.applyButton.setEnabled(false);
        AppUtil.hideKeyboard(gateway.context);

        String action = gateway.purchaseType;
        String id = gateway.typeId;
        CouponResponseCallback uiCallback = new CouponResponseCallback(this, couponCode);
        // The amount is sent as its decimal string.
        String amount = String.valueOf(gateway.amount);
        String userId = gateway.session.getUserId();
        OnlineDAO dao = gateway.onlineDao;

        HashMap<String, String> hm = MapUtil.mapOf(
                "packagename", "com.example.app",
                "coupon_code", couponCode);

        hm.put("purchase_type", action);
        hm.put("type_id", id);
        hm.put("amount", amount);

        hm.put("user_id", userId);

        MajorRequestJson r = new MajorRequestJson(dao.authToken, "Purchase", "check_coupon", hm);
        dao.apiService.sendRequest(r).enqueue(new Bs5ResponseCallbackF(dao, uiCallback));
    }
}
