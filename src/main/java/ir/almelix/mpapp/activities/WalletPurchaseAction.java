/*
 * Pays for a purchase from the wallet after the user confirms a dialog. onConfirm shows loading,
 * reads the user id, purchase type, type id and coupon code from the gateway activity, and posts a
 * request with the device name and id. The reply is handled like a gateway payment: the data is
 * split into a purchase id and a URL, the id and type are saved in settingsStore, and the URL
 * opens in a viewer app. Cancel and dismiss do nothing, so the screen keeps its current state.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.HashMap;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.ScreenResponseCallback;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.MapUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import strings.StringDecoder;

/** Creates a pending wallet purchase and opens the returned payment URL. */
public final class WalletPurchaseAction implements DialogHelper.DialogCallback {

    public final GatewayActivity activity;

    public WalletPurchaseAction(GatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.showLoading();
        OnlineDAO dao = activity.onlineDao;
        // These values are read once, when the user confirms; changing the activity's fields
        // afterwards does not alter this request.
        String userId = activity.session.getUserId();
        String purchaseType = activity.purchaseType;
        String typeId = activity.typeId;
        String couponCode = activity.couponCode;
        OnlineDAO.PendingPurchaseCallback callback = new OnlineDAO.PendingPurchaseCallback() {
            @Override
            public void onSuccess(Bs5Response response) {
                // A destroyed host activity ends both handlers early, so views of a closed screen
                // are not touched.
                if (activity.hostActivity.isDestroyed()) return;
                activity.isPaying = false;
                activity.isPaymentPending = false;
                // After setLoading(activity, true), the progress bar and all three action buttons
                // are hidden, which removes the payment controls from this screen.
                GatewayActivity.setLoading(activity, true);
                activity.binding.progressBar.setVisibility(View.GONE);
                activity.binding.payButton.setVisibility(View.GONE);
                activity.binding.walletButton.setVisibility(View.GONE);
                activity.binding.buttonThree.setVisibility(View.GONE);

                String dataString = response.getData();
                // Data "A_##_B" yields purchase id A and URL B; anything after a second separator
                // is ignored, and data with no separator gives a single part and the error
                // message.
                String[] data = dataString.split("_##_");
                if (data.length < 2) {
                    activity.showError("wallet response data is not correct");
                    return;
                }

                String purchaseId = data[0];
                String url = data[1];

                // The id and type are saved before the browser is started, so they are already in
                // settingsStore when the app loses focus.
                activity.settingsStore.putString("purchase_id", purchaseId);
                activity.settingsStore.putString("purchase_type", activity.purchaseType);

                activity.paymentStarted = true;
                StringDecoder.decode(-102132000067968L);
                StringDecoder.decode(-101801287586176L);
                StringDecoder.decode(-101758337913216L);
                StringDecoder.decode(-101736863076736L);
                StringDecoder.decode(-101977381245312L);
                StringDecoder.decode(-101887186932096L);
                StringDecoder.decode(-101444805300608L);
                StringDecoder.decode(-101655258698112L);
                StringDecoder.decode(-101281596543360L);
                StringDecoder.decode(-101290186477952L);
                StringDecoder.decode(-101264416674176L);
                StringDecoder.decode(-101273006608768L);
                StringDecoder.decode(-101204287132032L);
                StringDecoder.decode(-101311661314432L);
                StringDecoder.decode(-103326000976256L);
                StringDecoder.decode(-102866439475584L);
                StringDecoder.decode(-102853554573696L);
                StringDecoder.decode(-102806309933440L);
                StringDecoder.decode(-103068302938496L);
                StringDecoder.decode(-103055418036608L);
                StringDecoder.decode(-103042533134720L);
                StringDecoder.decode(-102995288494464L);
                StringDecoder.decode(-102552906862976L);
                StringDecoder.decode(-102561496797568L);
                activity.session.getRootConfig().getAppConfig();
                String targetUrl = url.trim();
                if (!targetUrl.startsWith("http://") && !targetUrl.startsWith("https://")) {
                    targetUrl = "http://" + targetUrl;
                }

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(targetUrl));
                activity.hostActivity.startActivity(intent);
            }

            @Override
            public void onError(SimpleError error) {
                if (activity.hostActivity.isDestroyed()) return;
                // isPaymentPending is left unchanged on failure; only isPaying is reset.
                activity.isPaying = false;
                activity.binding.progressBar.setVisibility(View.GONE);
                activity.showError(error.getErrorMessage());
            }
        };
        // mapOf seeds the first two pairs and put adds the rest; a HashMap accepts a null
        // couponCode as a null value.
        HashMap map = MapUtil.mapOf("packagename", "YOUR_PACKAGE_NAME", "user_id", userId);
        map.put("type_id", typeId);
        map.put("purchase_type", purchaseType);
        map.put("coupon_code", couponCode);
        map.put("device_name", AppUtil.getDeviceName());
        // The device id is taken from the DAO's context, while the device name comes from AppUtil
        // alone.
        map.put("device_id", AppUtil.getDeviceId(dao.context));
        // Sent with the DAO token as action "create_pending_purchase_wallet" of "Purchase", with
        // the callback wrapped in ScreenResponseCallback.
        MajorRequestJson json = new MajorRequestJson(dao.authToken, "Purchase", "create_pending_purchase_wallet", map);
        dao.apiService.sendRequest(json).enqueue(new ScreenResponseCallback(dao, callback));
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onDismiss() {
    }
}
