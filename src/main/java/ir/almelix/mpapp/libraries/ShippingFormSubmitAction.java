/*
 * Handles the save button of the shipping address dialog. It validates the form, and in edit mode
 * it closes without writing when nothing differs from the owner's saved values. Otherwise it
 * stores the address as JSON in the session. Edit mode, and a root config without a user object,
 * then report to the owner's callback and close. Otherwise the name goes to NativeStringParser
 * with a ShippingFormAction that continues the save.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import listeners.ClickAction;
import databinding.ShippingFormViews;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.ShippingDataObject;
import ir.almelix.mpapp.models.UserObject;
import shipping.AddressDialog;
import shipping.ShippingCallbackImpl;

public final class ShippingFormSubmitAction extends ClickAction {

    public final DialogHelper owner;
    public final ShippingFormViews views;
    public final AppConfig appConfig;
    public final Dialog dialog;
    public final AppText appText;
    public final boolean editMode;
    public final NativeStringParser parser;
    public final OnlineDAO onlineDao;

    public ShippingFormSubmitAction(DialogHelper owner,ShippingFormViews views,AppConfig appConfig,Dialog dialog,AppText appText,boolean editMode,NativeStringParser parser,OnlineDAO onlineDao){
        this.owner = owner;
        this.views = views;
        this.appConfig = appConfig;
        this.dialog = dialog;
        this.appText = appText;
        this.editMode = editMode;
        this.parser = parser;
        this.onlineDao = onlineDao;
    }

    @Override
    public void onClick() {
        String name = this.views.nameInput.getText().toString();
        String phone = this.views.phoneInput.getText().toString();
        String province = this.views.provinceSpinner.getSelectedItemStringData();
        String city = this.views.citySpinner.getSelectedItemStringData();
        String address = this.views.addressInput.getText().toString();
        String postalCode = this.views.postalCodeInput.getText().toString();
        boolean infoComplete = AppUtil.isNotEmpty(name) && AppUtil.isNotEmpty(phone) && AppUtil.isNotEmpty(province) && AppUtil.isNotEmpty(city) && AppUtil.isNotEmpty(address);
        AppConfig appConfig = this.appConfig;
        // "2" makes the postal code field mandatory
        boolean postalCodeRequired = appConfig.getEditProfilePostalCodeFieldIntensity().equals("2");
        // && binds tighter than ||, so this reads as (postal code required and empty) or any other
        // field empty. An empty address fails even when the setting is not "2".
        if (postalCodeRequired && !AppUtil.isNotEmpty(postalCode) || !infoComplete) {
            AppUtil.showSnackbar(appConfig, this.owner.context, (ViewGroup) this.dialog.getWindow().getDecorView(), this.appText.getFieldsCantBeEmpty());
            return;
        }
        // In edit mode, six equal values mean no write: a no-changes snackbar shows on the address
        // dialog and this dialog closes.
        if (this.editMode && this.owner.savedName.equals(name) && this.owner.savedPhone.equals(phone) && this.owner.savedProvince.equals(province) && this.owner.savedCity.equals(city) && this.owner.savedAddress.equals(address) && this.owner.savedPostalCode.equals(postalCode)) {
            if (this.owner.callback != null) {
                // The callback must be a ShippingCallbackImpl; any other type throws
                // ClassCastException.
                AddressDialog addressDialog = ((ShippingCallbackImpl) this.owner.callback).dialogHolder.addressDialog;
                AppUtil.showSnackbar(addressDialog.appConfig, addressDialog.context, addressDialog.binding.rootView, addressDialog.appText.getAddressHasNoChanges());
            }
            this.dialog.dismiss();
            return;
        }
        ShippingDataObject shippingDataObject = new ShippingDataObject();
        shippingDataObject.setShippingName(name);
        shippingDataObject.setShippingPhone(phone);
        shippingDataObject.setShippingProvince(province);
        shippingDataObject.setShippingCity(city);
        shippingDataObject.setShippingAddress(address);
        shippingDataObject.setShippingPostalCode(postalCode);
        // Written before the branches below, so the session holds the new address on every
        // remaining path.
        this.owner.session.saveShippingJson(shippingDataObject.toJson());
        if (this.editMode) {
            if (this.owner.callback != null) {
                ((ShippingCallbackImpl) this.owner.callback).onShippingSaved(shippingDataObject);
            }
            this.dialog.dismiss();
            return;
        }
        NativeStringParser parser = this.parser;
        OnlineDAO onlineDao = this.onlineDao;
        Dialog dialog = this.dialog;
        UserObject userData = this.owner.session.getRootConfig().getUserObject();
        // Without a user object the data goes straight to the callback and the dialog closes; the
        // parser step needs the user's melli code and card number.
        if (userData == null) {
            if (this.owner.callback != null) {
                ((ShippingCallbackImpl) this.owner.callback).onShippingSaved(shippingDataObject);
            }
            dialog.dismiss();
            return;
        }
        // The form's buttons are replaced by a progress view for the parser step; nothing in this
        // method restores them.
        AppUtil.hideKeyboard(this.owner.context);
        this.views.saveButton.setEnabled(false);
        this.views.progressView.setVisibility(View.VISIBLE);
        this.views.formButtons.setVisibility(View.GONE);
        String shippingName = shippingDataObject.getShippingName();
        String shippingProvince = shippingDataObject.getShippingProvince();
        String shippingCity = shippingDataObject.getShippingCity();
        String shippingAddress = shippingDataObject.getShippingAddress();
        String shippingPostalCode = shippingDataObject.getShippingPostalCode();
        String melliCode = userData.getMelliCode();
        String creditCardNumber = userData.getCreditCardNumber();
        // Only the name is parsed. The other fields, the user's codes, the dialog and onlineDao
        // are passed to the ShippingFormAction given to the parser.
        parser.parse(shippingName, new ShippingFormAction(this.owner, parser, creditCardNumber, onlineDao, shippingProvince, shippingCity, melliCode, shippingAddress, shippingPostalCode, shippingDataObject, dialog, shippingName));
    }
}
