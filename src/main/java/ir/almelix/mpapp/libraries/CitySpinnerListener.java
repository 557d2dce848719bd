/*
 * Rebuilds the owner DialogHelper's city names when a province is picked in the shipping form. The
 * chosen title is mapped to a province id, the city spinner's selection is cleared, and only
 * cities whose province id matches are kept in owner.cityNames.
 */
package ir.almelix.mpapp.libraries;

import databinding.ShippingFormViews;
import ir.almelix.mpapp.models.City;

import java.util.List;

public final class CitySpinnerListener implements AlmelixSpinner.SelectionListener {

    public final DialogHelper owner;
    public final List provinces;
    public final ShippingFormViews dialogViews;

    public CitySpinnerListener(DialogHelper owner,List provinces,ShippingFormViews dialogViews){
        this.owner = owner;
        this.provinces = provinces;
        this.dialogViews = dialogViews;
    }

    @Override
    public void onItemSelected(int position, String title) {
        int id = DialogHelper.findProvinceId(title, provinces);
        this.dialogViews.citySpinner.clearSelection();
        this.owner.cityNames.clear();
        // The cities asset is read and parsed again on every selection, and the result replaces
        // owner.cities.
        this.owner.cities = City.fromJsonArray(AppUtil.readAssetFile(owner.context, "cities.json"));
        for (int i = 0; i < owner.cities.size(); i++) {
            if (this.owner.cities.get(i).getProvinceId() == id) {
                this.owner.cityNames.add(this.owner.cities.get(i).getName());
            }
        }
    }
}
