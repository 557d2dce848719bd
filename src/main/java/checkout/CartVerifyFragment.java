/*
 * The cart's last step. It lists the activity's cartItems with CartFragment's static row builder,
 * shows the stored address unless shouldSkipShipping says to skip it, and shows the discounted
 * total. submitOrder sends the address fields only when there is an address. On success it stores
 * the new order id on the activity and starts GatewayActivity for a result; on error it lets the
 * user try again.
 */
package checkout;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import app.categories.ui.CartFragment;
import databinding.CartVerifyBinding;
import ir.almelix.mpapp.activities.CartActivity;
import ir.almelix.mpapp.activities.GatewayActivity;
import ir.almelix.mpapp.activities.LoadingIndicatorStyler;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.ResultCallback;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.MapUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Order;
import ir.almelix.mpapp.models.ShippingDataObject;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import shipping.AddressDialog;

/**
 * The cart's last step: the items, the shipping address (for a cart to ship) and what is to be
 * paid. Its button makes the order from the cart ("Order/create_order") and opens the payment
 * screen for it (request 2611), as an order's own page does.
 */
public class CartVerifyFragment extends Fragment {

    public CartActivity activity;
    public CartVerifyBinding binding;
    /** The address the order goes to, null for a cart without physical objects. */
    public ShippingDataObject address;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (CartActivity) requireActivity();
        binding = CartVerifyBinding.inflate(inflater, container);
        // The rows come from the activity's cartItems, drawn by the same builder the cart step
        // uses.
        CartFragment.addItemRows(activity, binding.itemsLayout, activity.cartItems);
        // When shouldSkipShipping holds for this config and checkoutMode, no address is read or
        // sent; otherwise the stored one is used, and it can still be null.
        address = AppUtil.shouldSkipShipping(activity.appConfig, activity.checkoutMode) ? null
                : CartShippingFragment.storedAddress(activity.session);
        if (address == null) {
            binding.addressText.setVisibility(View.GONE);
        } else {
            binding.addressText.setText(AddressDialog.describe(address));
        }
        // Only the discounted total appears here, without the struck full total that the cart step
        // shows.
        binding.totalText.setText(activity.appText.getFinalPaymentAmount() + " "
                + AppUtil.formatPrice(activity.appConfig, AppUtil.getCartTotal(activity.cartItems, true))
                + " " + activity.appText.getCurrency());
        binding.loading.setIndicator(activity.appConfig.getLoadingModel());
        LoadingIndicatorStyler.apply(activity.appConfig, binding.loading);
        binding.submitButton.setText(activity.appText.getPayNow());
        binding.submitButton.setBackgroundColor(AppUtil.parseColor(activity.appConfig.getMainAppElementsColor()));
        binding.submitButton.setTextColor(AppUtil.parseColor(activity.appConfig.getAppOnButtonTextColor()));
        binding.submitButton.setOnClickListener(v -> submitOrder());
        return binding.rootView;
    }

    /** Makes the order; once made, its payment screen opens with its items' total and shipping. */
    public void submitOrder() {
        // The loader goes on and the button is disabled before the request, so a second tap cannot
        // send another create_order. onError enables the button again, but onSuccess leaves it
        // disabled.
        binding.loading.setVisibility(View.VISIBLE);
        binding.submitButton.setEnabled(false);
        OnlineDAO dao = activity.onlineDao;
        HashMap<String, String> params = MapUtil.mapOf("packagename", "YOUR_PACKAGE_NAME", "user_id", activity.session.getUserId());
        // The shipping keys are added only when there is an address, so a request without one
        // carries just packagename and user_id.
        if (address != null) {
            params.put("shipping_name", address.getShippingName());
            params.put("shipping_phone", address.getShippingPhone());
            params.put("shipping_province", address.getShippingProvince());
            params.put("shipping_city", address.getShippingCity());
            params.put("shipping_address", address.getShippingAddress());
            params.put("shipping_postal_code", address.getShippingPostalCode());
        }
        dao.apiService.sendRequest(new MajorRequestJson(dao.authToken, "Order", "create_order", params))
                .enqueue(new ResultCallback(dao, new OnlineDAO.Bs5ResponseCallback() {
                    @Override
                    public void onSuccess(Bs5Response response) {
                        // The reply can arrive after the activity has been destroyed; in that case
                        // nothing is touched.
                        if (activity.isDestroyed()) {
                            return;
                        }
                        binding.loading.setVisibility(View.GONE);
                        Order order = Order.fromJson(response.getData());
                        // The new order's id is kept on the activity.
                        activity.orderId = order.getId();
                        AppUtil.showSnackbar(1, activity.appConfig, activity, binding.rootView, response.getFa());
                        Intent intent = new Intent(activity, GatewayActivity.class);
                        intent.putExtra("purchase_type", "order");
                        intent.putExtra("type_id", String.valueOf(order.getId()));
                        // The price comes from the order the server returned, not from the cart:
                        // its shipping method cost plus its items' total, so 300 and 4200 send
                        // "4500".
                        intent.putExtra("order_price", String.valueOf(AppUtil.toInt(order.getShippingMethodCost())
                                + AppUtil.getOrderTotal(order)));
                        // The price-off extra is always "0" here.
                        intent.putExtra("order_price_off", "0");
                        // Started on the activity, so the result reaches CartActivity's
                        // onActivityResult under 2611 rather than this fragment.
                        activity.startActivityForResult(intent, 2611);
                    }

                    @Override
                    public void onError(SimpleError error) {
                        if (activity.isDestroyed()) {
                            return;
                        }
                        binding.loading.setVisibility(View.GONE);
                        // After a failure the button works again, so the same order can be
                        // submitted once more.
                        binding.submitButton.setEnabled(true);
                        AppUtil.showSnackbar(0, activity.appConfig, activity, binding.rootView, error.getErrorMessage());
                    }
                }));
    }
}
