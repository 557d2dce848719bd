/*
 * Gson fills one top-up option from its JSON object; both price and title stay text as sent.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * A wallet top-up option.
 */
public class WalletItem {

    @SerializedName("price")
    private String price;
    @SerializedName("title")
    private String title;

    public String getPrice() { return price; }
    public String getTitle() { return title; }
}
