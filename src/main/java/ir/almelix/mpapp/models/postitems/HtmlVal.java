/*
 * Holds the settings of one html row: fromJson hands the row's JSON to JsonUtil with this class as
 * the target and casts the result back. A renderer then reads the markup and the two margins
 * through the getters, because the class has no setters.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.annotations.SerializedName;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "html" row of a post or page, parsed from that row's JSON.
 */
public class HtmlVal {

    @SerializedName("html")
    private String html;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;

    public static HtmlVal fromJson(String json) {
        return (HtmlVal) JsonUtil.fromJson(HtmlVal.class, json);
    }

    public String getHtml() { return html; }
    public String getMargin() { return margin; }
    public String getMarginBottom() { return marginBottom; }
}
