/*
 * Holds a notif row: a message text with an icon code, text and background colours, a corner
 * radius and margins. fromJson parses the row's JSON through JsonUtil. Every value, colours
 * included, stays a string for the caller to convert.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.annotations.SerializedName;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "notif" row of a post or page, parsed from that row's JSON.
 */
public class NotifVal {

    @SerializedName("text")
    private String text;
    /**
     * icon_code is passed through unchanged; this class does not map it to any icon.
     */
    @SerializedName("icon_code")
    private String iconCode;
    @SerializedName("text_color")
    private String textColor;
    @SerializedName("background_color")
    private String backgroundColor;
    @SerializedName("radius")
    private String radius;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;

    public static NotifVal fromJson(String json) {
        return (NotifVal) JsonUtil.fromJson(NotifVal.class, json);
    }

    public String getText() { return text; }
    public String getIconCode() { return iconCode; }
    public String getTextColor() { return textColor; }
    public String getBackgroundColor() { return backgroundColor; }
    public String getRadius() { return radius; }
    public String getMargin() { return margin; }
    public String getMarginBottom() { return marginBottom; }
}
