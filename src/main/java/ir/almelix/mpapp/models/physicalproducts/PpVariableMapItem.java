/*
 * Gson fills one buyable combination. Its variables field is the option ids joined by commas into
 * one string, so matching a choice against it as text depends on the order of the ids.
 */
package ir.almelix.mpapp.models.physicalproducts;

import com.google.gson.annotations.SerializedName;

/**
 * One combination of a physical product's variables: the ids of its options ("3,7"), its own id
 * (what goes into the cart), its price and what is in stock.
 */
public class PpVariableMapItem {

    @SerializedName("id")
    private String id;
    @SerializedName("variables")
    private String variables;
    /**
     * price and price_off are ints, 0 when absent.
     */
    @SerializedName("price")
    private int price;
    @SerializedName("price_off")
    private int priceOff;

    public String getId() { return id; }
    public String getVariables() { return variables; }
    public int getPrice() { return price; }
    public int getPriceOff() { return priceOff; }
}
