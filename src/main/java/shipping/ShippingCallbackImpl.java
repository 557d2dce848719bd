/*
 * Passes DialogHelper's shipping callback on to the shipping fragment: onShippingSaved hands the
 * saved address to the fragment's addressDialog, which rewrites the address text and shows the
 * next button.
 */
package shipping;

import checkout.CartShippingFragment;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.ShippingDataObject;

/**
 * Told by the shipping form when an address was saved: the shipping step that opened the form
 * (dialogHolder) shows it.
 */
public final class ShippingCallbackImpl implements DialogHelper.ShippingCallback {

    public final CartShippingFragment dialogHolder;

    public ShippingCallbackImpl(CartShippingFragment dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    public void onShippingSaved(ShippingDataObject shippingData) {
        dialogHolder.addressDialog.show(shippingData);
    }
}
