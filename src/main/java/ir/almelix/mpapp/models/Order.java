/*
 * Models a shop order parsed either as one object through JsonUtil or as a list with Gson. Gson
 * builds the nested items and shipping objects from their own classes.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import java.util.List;

/**
 * A shop order.
 */
public class Order {

    @SerializedName("date")
    private String date;
    @SerializedName("id")
    private int id;
    /**
     * shippingMethodCost and status are kept as Strings exactly as sent and are not converted to
     * numbers.
     */
    @SerializedName("shipping_method_cost")
    private String shippingMethodCost;
    @SerializedName("status")
    private String status;
    /** The items as they were in the cart when the order was made. */
    @SerializedName("items")
    private List<CartItem> items;
    @SerializedName("shipping")
    private ShippingDataObject shipping;

    public static Order fromJson(String json) {
        return (Order) JsonUtil.fromJson(Order.class, json);
    }
    /**
     * The TypeToken keeps the Order element type so each list entry is an Order. Null input
     * returns null.
     */
    public static List<Order> fromJsonArray(String json) {
        return (List) new Gson().fromJson(json,
                new TypeToken<List<Order>>(){}.getType());
    }

    public String getDate() { return date; }
    public int getId() { return id; }
    public String getShippingMethodCost() { return shippingMethodCost; }
    public String getStatus() { return status; }
    public List<CartItem> getItems() { return items; }
    public ShippingDataObject getShipping() { return shipping; }
}
