/*
 * fromJson reads a date row through JsonUtil; the date, colour, alignment and margins all stay
 * strings as sent.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.annotations.SerializedName;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "date" row of a post or page, parsed from that row's JSON.
 */
public class DateVal {

    /**
     * No parsing or formatting happens here; the text is returned unchanged.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("text_color")
    private String textColor;
    /**
     * align is free text, and no set of allowed values is checked here.
     */
    @SerializedName("align")
    private String align;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;

    public static DateVal fromJson(String json) {
        return (DateVal) JsonUtil.fromJson(DateVal.class, json);
    }

    public String getDate() { return date; }
    public String getTextColor() { return textColor; }
    public String getAlign() { return align; }
    public String getMargin() { return margin; }
    public String getMarginBottom() { return marginBottom; }
}
