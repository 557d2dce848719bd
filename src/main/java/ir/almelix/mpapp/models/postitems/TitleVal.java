/*
 * Holds a title row: the text with its colour, size, weight and alignment, plus the margins. Its
 * field set is the same as TextVal's, but a key change here has no effect on that class, so the
 * two must be edited separately. Parsing goes through JsonUtil in fromJson.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.annotations.SerializedName;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "title" row of a post or page, parsed from that row's JSON.
 */
public class TitleVal {

    @SerializedName("text")
    private String text;
    @SerializedName("text_color")
    private String textColor;
    @SerializedName("text_size")
    private String textSize;
    @SerializedName("text_weight")
    private String textWeight;
    @SerializedName("align")
    private String align;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;

    public static TitleVal fromJson(String json) {
        return (TitleVal) JsonUtil.fromJson(TitleVal.class, json);
    }

    public String getText() { return text; }
    public String getTextColor() { return textColor; }
    public String getTextSize() { return textSize; }
    public String getTextWeight() { return textWeight; }
    public String getAlign() { return align; }
    public String getMargin() { return margin; }
    public String getMarginBottom() { return marginBottom; }
}
