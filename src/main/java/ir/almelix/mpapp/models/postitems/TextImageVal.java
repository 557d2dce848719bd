/*
 * Holds a text_image row: a text with its colour, an image with its corner radius, the margins,
 * and one intent type/data pair for the row. fromJson parses the row's JSON through JsonUtil.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.annotations.SerializedName;
import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "text_image" row of a post or page, parsed from that row's JSON.
 */
public class TextImageVal {

    @SerializedName("text")
    private String text;
    @SerializedName("img")
    private String img;
    @SerializedName("text_color")
    private String textColor;
    @SerializedName("radius")
    private String radius;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;

    /**
     * As in ImageVal, one intent pair serves the whole row. A row JSON without these keys leaves
     * both null, and callers must allow for that.
     */
    @SerializedName("intent_data")
    private String intentData;
    @SerializedName("intent_type")
    private String intentType;

    public static TextImageVal fromJson(String json) {
        return (TextImageVal) JsonUtil.fromJson(TextImageVal.class, json);
    }

    public String getIntentData() { return intentData; }
    public String getIntentType() { return intentType; }

    public String getText() { return text; }
    public String getImg() { return img; }
    public String getTextColor() { return textColor; }
    public String getRadius() { return radius; }
    public String getMargin() { return margin; }
    public String getMarginBottom() { return marginBottom; }
}
