/*
 * Holds one slide's image, text and intent type/data. It is the element type of the lists in both
 * the image_quad and image_slider rows.
 */
package ir.almelix.mpapp.models.postitems.subitems;

import com.google.gson.annotations.SerializedName;

/**
 * One slide of a slider, whose click opens an intent.
 */
public class Slide {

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
