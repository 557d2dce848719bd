/*
 * Holds one intro slide parsed by Gson. All five fields are Strings exposed through getters, so
 * any key missing from the JSON reads as null.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * One page of the intro slider.
 */
public class IntroItemsItem {

    @SerializedName("background_color")
    private String backgroundColor;
    @SerializedName("description")
    private String description;
    @SerializedName("img")
    private String img;
    @SerializedName("text")
    private String text;
    @SerializedName("text_color")
    private String textColor;

    public String getBackgroundColor() { return backgroundColor; }
    public String getDescription() { return description; }
    public String getImg() { return img; }
    public String getText() { return text; }
    public String getTextColor() { return textColor; }
}
