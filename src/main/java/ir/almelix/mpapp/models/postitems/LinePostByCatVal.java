/*
 * Holds a row of posts chosen by category. title, cat_id, order_by and limit describe the
 * selection, and the card layout keys come from the inherited CommonLinePostVal fields. fromJson
 * parses the whole row object through JsonUtil, so this class's keys and the parent's keys are
 * read from the same JSON.
 */
package ir.almelix.mpapp.models.postitems;

import ir.almelix.mpapp.models.postitems.subitems.CommonLinePostVal;

import com.google.gson.annotations.SerializedName;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "line_posts_bycat" row of a post or page, parsed from that row's JSON. The
 * card settings are those of every line of posts.
 */
public class LinePostByCatVal extends CommonLinePostVal {

    @SerializedName("title")
    private String title;
    @SerializedName("cat_id")
    private String catId;
    @SerializedName("order_by")
    private String orderBy;
    /**
     * limit is a string, not a number, so the caller parses it before using it as a count.
     */
    @SerializedName("limit")
    private String limit;
    @SerializedName("text_weight")
    private String textWeight;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;

    public static LinePostByCatVal fromJson(String json) {
        return (LinePostByCatVal) JsonUtil.fromJson(LinePostByCatVal.class, json);
    }

    public String getTitle() { return title; }
    public String getCatId() { return catId; }
    public String getOrderBy() { return orderBy; }
    public String getLimit() { return limit; }
    public String getTextWeight() { return textWeight; }
    public String getMargin() { return margin; }
    public String getMarginBottom() { return marginBottom; }
}
