/*
 * Chains two parser passes before the profile is saved. The caller parses the name and gives this
 * object as the callback. onResult then parses the card number with a ShippingSaveCallback that
 * holds this action and the parsed name. That way the save sees both parsed values and the raw
 * form fields stored here. An error at this step only shows a toast.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.ShippingDataObject;

/**
 * First step of saving the shipping form into the user's profile, once the parser has passed the
 * name on: the card number is passed through the parser too, and ShippingSaveCallback sends the
 * profile with both. The other fields are sent as the form and the profile hold them.
 */
public final class ShippingFormAction implements NativeStringParser.ResultCallback {

    public final DialogHelper helper;
    /**
     * The same parser runs the second pass, for the card number.
     */
    public final NativeStringParser parser;
    public final String creditCardNumber;
    public final OnlineDAO onlineDAO;
    public final String province;
    public final String city;
    public final String melliCode;
    public final String address;
    public final String postalCode;
    public final ShippingDataObject shippingData;
    public final Dialog dialog;
    /**
     * The name as entered. Its parsed form arrives as the argument of onResult.
     */
    public final String name;

    public ShippingFormAction(DialogHelper helper, NativeStringParser parser, String creditCardNumber, OnlineDAO onlineDAO,
                              String province, String city, String melliCode, String address, String postalCode,
                              ShippingDataObject shippingData, Dialog dialog, String name) {
        this.helper = helper;
        this.parser = parser;
        this.creditCardNumber = creditCardNumber;
        this.onlineDAO = onlineDAO;
        this.province = province;
        this.city = city;
        this.melliCode = melliCode;
        this.address = address;
        this.postalCode = postalCode;
        this.shippingData = shippingData;
        this.dialog = dialog;
        this.name = name;
    }

    @Override
    public void onResult(String parsedName) {
        // This action is passed whole, so the save step reads the stored fields from it. With the
        // parser as shown, the callback runs before this method returns.
        parser.parse(creditCardNumber, new ShippingSaveCallback(this, parsedName));
    }

    @Override
    public void onError(String error) {
        // Only the error text is shown: the dialog is not dismissed here and no request is sent.
        AppUtil.showToast(helper.activity, error);
    }
}
