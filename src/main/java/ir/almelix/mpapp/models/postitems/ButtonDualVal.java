/*
 * fromJson reads the settings of a row with two buttons through JsonUtil. Each button has its own
 * text and intent pair, numbered 1 and 2, while the colours, radius and margins are one set shared
 * by both. Every value is a string as sent.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.annotations.SerializedName;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "button_dual" row of a post or page, parsed from that row's JSON.
 */
public class ButtonDualVal {

    /**
     * Suffix 1 goes with intent1_type and intent1_data, and suffix 2 with intent2; mixing them up
     * would send a click to the other button's target.
     */
    @SerializedName("text1")
    private String text1;
    @SerializedName("text2")
    private String text2;
    @SerializedName("intent1_type")
    private String intent1Type;
    @SerializedName("intent1_data")
    private String intent1Data;
    @SerializedName("intent2_type")
    private String intent2Type;
    @SerializedName("intent2_data")
    private String intent2Data;
    /**
     * There is only one background colour and one text colour, so both buttons use the same
     * colours.
     */
    @SerializedName("background_color")
    private String backgroundColor;
    @SerializedName("text_color")
    private String textColor;
    /**
     * radius and both margins are text, to be parsed by the caller.
     */
    @SerializedName("radius")
    private String radius;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;

    public static ButtonDualVal fromJson(String json) {
        return (ButtonDualVal) JsonUtil.fromJson(ButtonDualVal.class, json);
    }

    public String getText1() { return text1; }
    public String getText2() { return text2; }
    public String getIntent1Type() { return intent1Type; }
    public String getIntent1Data() { return intent1Data; }
    public String getIntent2Type() { return intent2Type; }
    public String getIntent2Data() { return intent2Data; }
    public String getBackgroundColor() { return backgroundColor; }
    public String getTextColor() { return textColor; }
    public String getRadius() { return radius; }
    public String getMargin() { return margin; }
    public String getMarginBottom() { return marginBottom; }
}
