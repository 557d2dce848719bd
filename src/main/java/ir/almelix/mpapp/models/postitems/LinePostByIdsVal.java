/*
 * Holds a row of posts picked by an ids value rather than by category or type. The title, text
 * weight and margins live here, and the card layout is inherited from CommonLinePostVal. fromJson
 * parses the row's JSON through JsonUtil.
 */
package ir.almelix.mpapp.models.postitems;

import ir.almelix.mpapp.models.postitems.subitems.CommonLinePostVal;

import com.google.gson.annotations.SerializedName;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "line_posts_byids" row of a post or page, parsed from that row's JSON. The
 * card settings are those of every line of posts.
 */
public class LinePostByIdsVal extends CommonLinePostVal {

    @SerializedName("title")
    private String title;
    /**
     * ids arrives as a single string, so splitting it into separate ids is left to the caller.
     */
    @SerializedName("ids")
    private String ids;
    @SerializedName("text_weight")
    private String textWeight;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;

    public static LinePostByIdsVal fromJson(String json) {
        return (LinePostByIdsVal) JsonUtil.fromJson(LinePostByIdsVal.class, json);
    }

    public String getTitle() { return title; }
    public String getIds() { return ids; }
    public String getTextWeight() { return textWeight; }
    public String getMargin() { return margin; }
    public String getMarginBottom() { return marginBottom; }
}
