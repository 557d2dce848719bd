/*
 * Shows the stored shipping address through a single AddressDialog built on this fragment's
 * binding, and the edit button and the first display both use that same dialog. The next button
 * swaps in CartVerifyFragment, which reads the address again from the session through
 * storedAddress.
 */
package checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import databinding.CartShippingBinding;
import ir.almelix.mpapp.activities.CartActivity;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.ShippingDataObject;
import session.SessionManager;
import shipping.AddressDialog;
import shipping.ShippingCallbackImpl;

/**
 * The cart's shipping step: the address the order goes to (the one last entered on this device),
 * a button that opens the shipping form to enter or change it, and, once there is one, the way on
 * to the verify step.
 */
public class CartShippingFragment extends Fragment {

    public CartActivity activity;
    public CartShippingBinding binding;
    /**
     * Created once per view in onCreateView; both show and openForm use this instance.
     */
    public AddressDialog addressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (CartActivity) requireActivity();
        binding = CartShippingBinding.inflate(inflater, container);
        addressDialog = new AddressDialog(activity, activity.appConfig, activity.appText, binding);
        binding.editButton.setIcon(AppUtil.getIcon("gmi-edit"));
        binding.editButton.setOnClickListener(v -> openForm());
        binding.nextButton.setText(activity.appText.getGotoNext());
        binding.nextButton.setBackgroundColor(AppUtil.parseColor(activity.appConfig.getMainAppElementsColor()));
        binding.nextButton.setTextColor(AppUtil.parseColor(activity.appConfig.getAppOnButtonTextColor()));
        binding.nextButton.setOnClickListener(v ->
                CartActivity.showCartStep(activity.appConfig, activity, new CartVerifyFragment(), "CartVerifyFragment"));
        // On first display the dialog gets whatever is stored, which is null if no address was
        // ever entered.
        addressDialog.show(storedAddress(activity.session));
        return binding.rootView;
    }

    /** The shipping form, on the address last entered (edit mode) or, with none, the profile's. */
    public void openForm() {
        ShippingDataObject address = storedAddress(activity.session);
        // Passing address != null turns on edit mode. ShippingCallbackImpl is given this fragment
        // so a submitted form can act on it.
        addressDialog.openForm(new DialogHelper(binding.rootView, activity, activity.session, activity.rootConfig),
                address != null, address, activity.stringParser, activity.onlineDao, new ShippingCallbackImpl(this));
    }

    /** The address last entered on this device, or null. */
    public static ShippingDataObject storedAddress(SessionManager session) {
        String json = session.getShippingJson();
        // An empty stored string means no address, so a session with nothing saved gives null, and
        // the verify step then hides its address line.
        return json.isEmpty() ? null : ShippingDataObject.fromJson(json);
    }
}
