/*
 * fromJson reads a single button row through JsonUtil: its label, one intent pair for the click,
 * and its colours, radius and margins, all as strings as sent.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.annotations.SerializedName;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "button" row of a post or page, parsed from that row's JSON.
 */
public class ButtonVal {

    @SerializedName("text")
    private String text;
    /**
     * The same intent_type and intent_data keys as each half of ButtonDualVal, read the same way.
     */
    @SerializedName("intent_type")
    private String intentType;
    @SerializedName("intent_data")
    private String intentData;
    @SerializedName("background_color")
    private String backgroundColor;
    @SerializedName("text_color")
    private String textColor;
    @SerializedName("radius")
    private String radius;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;

    public static ButtonVal fromJson(String json) {
        return (ButtonVal) JsonUtil.fromJson(ButtonVal.class, json);
    }

    public String getText() { return text; }
    public String getIntentType() { return intentType; }
    public String getIntentData() { return intentData; }
    public String getBackgroundColor() { return backgroundColor; }
    public String getTextColor() { return textColor; }
    public String getRadius() { return radius; }
    public String getMargin() { return margin; }
    public String getMarginBottom() { return marginBottom; }
}
