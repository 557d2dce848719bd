/*
 * Gson fills one plan from its JSON object, and there are no setters. The price is held as text as
 * sent, and icon, colour and intent values are passed on as strings.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * A subscription plan that can be bought.
 */
public class SubscribesItem {

    /**
     * An int read as sent; a plan without this key reads as 0.
     */
    @SerializedName("extendable")
    private int extendable;
    @SerializedName("icon_code")
    private String iconCode;
    @SerializedName("icon_color")
    private String iconColor;
    @SerializedName("id")
    private int id;
    /**
     * intent_type and intent_data are the same pair of keys that ImageRow and ButtonVal carry.
     */
    @SerializedName("intent_data")
    private String intentData;
    @SerializedName("intent_type")
    private String intentType;
    @SerializedName("name")
    private String name;
    @SerializedName("price")
    private String price;

    public int getExtendable() { return extendable; }
    public String getIconCode() { return iconCode; }
    public String getIconColor() { return iconColor; }
    public int getId() { return id; }
    public String getIntentData() { return intentData; }
    public String getIntentType() { return intentType; }
    public String getName() { return name; }
    public String getPrice() { return price; }
}
