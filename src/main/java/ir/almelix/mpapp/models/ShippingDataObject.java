/*
 * Carries the six shipping fields between JSON and callers: fromJson builds an object from text
 * with a default Gson, and toJson writes it back under the shipping_ keys. Every field has a
 * setter, so a caller can start from an empty object, fill it field by field and then call toJson.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Shipping details sent with an order.
 */
public class ShippingDataObject {

    @SerializedName("shipping_address")
    private String shippingAddress;
    @SerializedName("shipping_city")
    private String shippingCity;
    @SerializedName("shipping_name")
    private String shippingName;
    @SerializedName("shipping_postal_code")
    private String shippingPostalCode;
    @SerializedName("shipping_province")
    private String shippingProvince;
    @SerializedName("shipping_phone")
    private String shippingPhone;

    /**
     * A null or empty string gives null rather than an empty object, so the result must be checked
     * before use.
     */
    public static ShippingDataObject fromJson(String json) {
        return new Gson().fromJson(json, ShippingDataObject.class);
    }

    /**
     * Fields still null are left out by Gson's default, so an unfilled postal code does not appear
     * as a key at all.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    public String getShippingAddress() { return shippingAddress; }
    public void setShippingAddress(String value) { this.shippingAddress = value; }
    public String getShippingCity() { return shippingCity; }
    public void setShippingCity(String value) { this.shippingCity = value; }
    public String getShippingName() { return shippingName; }
    public void setShippingName(String value) { this.shippingName = value; }
    public String getShippingPostalCode() { return shippingPostalCode; }
    public void setShippingPostalCode(String value) { this.shippingPostalCode = value; }
    public String getShippingProvince() { return shippingProvince; }
    public void setShippingProvince(String value) { this.shippingProvince = value; }
    public String getShippingPhone() { return shippingPhone; }
    public void setShippingPhone(String value) { this.shippingPhone = value; }
}
