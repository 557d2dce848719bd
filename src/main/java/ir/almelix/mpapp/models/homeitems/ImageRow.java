/*
 * Gson fills one image row from home-page JSON; the intent_type and intent_data pair is read as
 * text and carried as is, like the same keys on buttons and subscription plans.
 */
package ir.almelix.mpapp.models.homeitems;

import com.google.gson.annotations.SerializedName;

/**
 * An image row of the home page whose click opens an intent.
 */
public class ImageRow {

    @SerializedName("img")
    private String img;
    @SerializedName("intent_data")
    private String intentData;
    @SerializedName("intent_type")
    private String intentType;
    @SerializedName("text")
    private String text;

    public String getImg() { return img; }
    public String getIntentData() { return intentData; }
    public String getIntentType() { return intentType; }
    public String getText() { return text; }
}
