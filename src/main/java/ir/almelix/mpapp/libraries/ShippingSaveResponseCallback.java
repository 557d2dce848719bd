/*
 * Handles the server reply to a shipping-info update, reaching back through ShippingSaveCallback
 * to the ShippingFormAction that holds the form values. Both success and error pass the form's
 * shippingData to the helper's shipping callback and close the form dialog, so the caller
 * continues either way. Only success also writes the new values into the stored root config, and
 * nothing happens once the activity is destroyed.
 */
package ir.almelix.mpapp.libraries;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import shipping.ShippingCallbackImpl;

public final class ShippingSaveResponseCallback implements OnlineDAO.Bs5ResponseCallback
{
    public final ShippingSaveCallback parent;

    public ShippingSaveResponseCallback(ShippingSaveCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Bs5Response model)
    {
        if (!parent.owner.helper.activity.isDestroyed())
        {
            ShippingFormAction owner = parent.owner;

            if (owner.helper.shippingCallback != null)
                ((ShippingCallbackImpl)owner.helper.shippingCallback).onShippingSaved(owner.shippingData);

            owner.dialog.dismiss();

            // The root config is read, changed and saved back as JSON, so the stored name,
            // province, city, address and postal code change only after the server accepted the
            // update.
            RootConfig rootConfig = owner.helper.userManager.getRootConfig();
            rootConfig.getUserObject().setName(owner.name);
            rootConfig.getUserObject().setProvince(owner.province);
            rootConfig.getUserObject().setCity(owner.city);
            rootConfig.getUserObject().setAddress(owner.address);
            rootConfig.getUserObject().setPostalCode(owner.postalCode);
            owner.helper.userManager.saveRootConfig(rootConfig.toJson());
        }
    }

    @Override
    public void onError(SimpleError model)
    {
        if (!parent.owner.helper.activity.isDestroyed())
        {
            ShippingFormAction owner = parent.owner;

            AppUtil.showToast(owner.helper.activity, model.getErrorMessage());

            if (owner.helper.shippingCallback != null)
                ((ShippingCallbackImpl)owner.helper.shippingCallback).onShippingSaved(owner.shippingData);

            owner.dialog.dismiss();
        }

    }
}
