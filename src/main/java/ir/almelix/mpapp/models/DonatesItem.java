/*
 * Holds one donation option parsed by Gson. id is an int and reads 0 when its key is absent, while
 * title and price stay null.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * A donation option.
 */
public class DonatesItem {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("price")
    private String price;

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getPrice() { return price; }
}
