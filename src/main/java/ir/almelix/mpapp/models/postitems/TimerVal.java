/*
 * Holds a timer row: a deadline string with an icon code, text and background colours, and
 * margins. fromJson parses these from the row's JSON through JsonUtil.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.annotations.SerializedName;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "timer" row of a post or page, parsed from that row's JSON.
 */
public class TimerVal {

    /**
     * The deadline is not parsed into a date here. Whatever code shows the timer must read its
     * format and handle null when the key is missing.
     */
    @SerializedName("deadline")
    private String deadline;
    @SerializedName("icon_code")
    private String iconCode;
    @SerializedName("text_color")
    private String textColor;
    @SerializedName("background_color")
    private String backgroundColor;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;

    public static TimerVal fromJson(String json) {
        return (TimerVal) JsonUtil.fromJson(TimerVal.class, json);
    }

    public String getDeadline() { return deadline; }
    public String getIconCode() { return iconCode; }
    public String getTextColor() { return textColor; }
    public String getBackgroundColor() { return backgroundColor; }
    public String getMargin() { return margin; }
    public String getMarginBottom() { return marginBottom; }
}
