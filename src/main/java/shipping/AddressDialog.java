/*
 * Connects the shipping step's binding to a DialogHelper. show and describe render an address into
 * binding.addressText and show the next button only when an address exists. openForm fills the
 * helper's saved fields from an address or the profile, builds the form in a helper dialog, loads
 * provinces and cities from the asset file and wires the save button to ShippingFormSubmitAction.
 * The helper carries the state that the listeners read (saved values, cities, cityNames and the
 * callbacks), so it is filled before those listeners are created.
 */
package shipping;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import databinding.CartShippingBinding;
import databinding.ShippingFormViews;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.CitySpinnerListener;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.ShippingFormSubmitAction;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.City;
import ir.almelix.mpapp.models.ShippingDataObject;
import ir.almelix.mpapp.models.UserObject;

/**
 * The shipping step's address: shows the address the order is sent to, or that there is none
 * yet, and opens the shipping form (a dialog of the step's DialogHelper, which keeps the form's
 * state). The form tells its messages on binding.rootView.
 */
public final class AddressDialog {

    public final Context context;
    public final AppConfig appConfig;
    public final AppText appText;
    public final CartShippingBinding binding;

    public AddressDialog(Context context, AppConfig appConfig, AppText appText, CartShippingBinding binding) {
        this.context = context;
        this.appConfig = appConfig;
        this.appText = appText;
        this.binding = binding;
    }

    /** Shows the address, or "nothing found" for null. */
    public void show(ShippingDataObject address) {
        if (address == null) {
            binding.addressText.setText(appText.getNothingFound());
        } else {
            binding.addressText.setText(describe(address));
        }
        // GONE takes the button out of the layout, so the step cannot go on without an address.
        binding.nextButton.setVisibility(address == null ? View.GONE : View.VISIBLE);
    }

    /** An address in three lines: name and phone; province and city; address and postal code. */
    public static String describe(ShippingDataObject address) {
        // String concatenation writes a null part as the text "null".
        return address.getShippingName() + "  " + address.getShippingPhone() + "\n"
                + address.getShippingProvince() + ", " + address.getShippingCity() + "\n"
                + address.getShippingAddress() + "  " + address.getShippingPostalCode();
    }

    /**
     * The shipping form: name, phone, province and city (from assets/cities.json, where a
     * province is an entry with province_id 0 and a city names its province's id), address and
     * postal code. It opens with the given address (edit mode: the one last entered) or else with
     * the user's profile; its save button checks and saves the address (ShippingFormSubmitAction)
     * and saveCallback is told the address saved.
     */
    public Dialog openForm(DialogHelper helper, boolean editMode, ShippingDataObject address, NativeStringParser parser,
                           OnlineDAO onlineDao, DialogHelper.ShippingCallback saveCallback) {
        // Both callback fields of the helper point to the same saveCallback.
        helper.callback = helper.shippingCallback = saveCallback;
        // This needs a stored root config; getRootConfig returns null before one is saved.
        UserObject user = helper.session.getRootConfig().getUserObject();
        // An address wins over the profile; when both are null, the helper's saved fields keep
        // whatever they held before.
        if (address != null) {
            // text() turns null into "", so the inputs and the province lookup always get a
            // string.
            helper.savedName = text(address.getShippingName());
            helper.savedPhone = text(address.getShippingPhone());
            helper.savedProvince = text(address.getShippingProvince());
            helper.savedCity = text(address.getShippingCity());
            helper.savedAddress = text(address.getShippingAddress());
            helper.savedPostalCode = text(address.getShippingPostalCode());
        } else if (user != null) {
            helper.savedName = text(user.getName());
            helper.savedPhone = text(user.getPhone());
            helper.savedProvince = text(user.getProvince());
            helper.savedCity = text(user.getCity());
            helper.savedAddress = text(user.getAddress());
            helper.savedPostalCode = text(user.getPostalCode());
        }
        ShippingFormViews views = ShippingFormViews.inflate(helper.activity.getLayoutInflater());
        Dialog dialog = helper.createDialog(views.root, true);
        views.nameInput.setHint(appText.getName());
        views.phoneInput.setHint(appText.getPhone());
        // The inputs are filled from the helper's fields, so they show whichever source was chosen
        // above.
        views.nameInput.setText(helper.savedName);
        views.phoneInput.setText(helper.savedPhone);
        views.addressInput.setText(helper.savedAddress);
        views.postalCodeInput.setText(helper.savedPostalCode);

        // The cities are read from the assets on every opening and kept on the helper for the
        // province listener.
        helper.cities = City.fromJsonArray(AppUtil.readAssetFile(context, "cities.json"));
        List<City> provinces = new ArrayList<>();
        List<String> provinceNames = new ArrayList<>();
        for (City city : helper.cities) {
            // An entry with province_id 0 is a province; every other entry is a city of the
            // province whose id it names.
            if (city.getProvinceId() == 0) {
                provinces.add(city);
                provinceNames.add(city.getName());
            }
        }
        views.provinceSpinner.setItems(provinceNames);
        // Cleared so cities left from an earlier opening do not show before a province is chosen.
        helper.cityNames.clear();
        views.citySpinner.setItems(helper.cityNames);
        CitySpinnerListener provinceListener = new CitySpinnerListener(helper, provinces, views);
        views.provinceSpinner.setOnItemSelectedListener(provinceListener);
        // When the saved province is not in the list, no province is preselected and the city list
        // stays empty.
        if (provinceNames.contains(helper.savedProvince)) {
            views.provinceSpinner.select(helper.savedProvince);
            // The listener is called by hand so the city list for the saved province is filled
            // before the saved city is selected; a province at position 3 gives onItemSelected(3,
            // name).
            provinceListener.onItemSelected(provinceNames.indexOf(helper.savedProvince), helper.savedProvince);
            views.citySpinner.select(helper.savedCity);
        }

        TextView saveText = views.saveButton.findViewById(R.id.save_button_text);
        saveText.setText(appText.getOk());
        // Both colours come from config strings parsed by AppUtil.parseColor.
        saveText.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
        views.saveButton.setCardBackgroundColor(AppUtil.parseColor(appConfig.getDialogPositiveBtnColor()));
        // editMode and the helper pass on to the submit action, which checks and saves the fields.
        views.saveButton.setOnClickListener(new ShippingFormSubmitAction(helper, views, appConfig, dialog, appText, editMode,
                parser, onlineDao));
        // The dialog is shown before it is returned, so the caller gets an open dialog that it can
        // dismiss.
        dialog.show();
        return dialog;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
