/*
 * Holds a row of posts chosen by a type value, with order_by and limit shaping the selection and
 * the card layout inherited from CommonLinePostVal. It mirrors LinePostByCatVal field for field,
 * except that type takes the place of cat_id. fromJson parses through JsonUtil.
 */
package ir.almelix.mpapp.models.postitems;

import ir.almelix.mpapp.models.postitems.subitems.CommonLinePostVal;

import com.google.gson.annotations.SerializedName;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "line_posts_bytype" row of a post or page, parsed from that row's JSON. The
 * card settings are those of every line of posts.
 */
public class LinePostByTypeVal extends CommonLinePostVal {

    @SerializedName("title")
    private String title;
    /**
     * type is passed on exactly as given; nothing here checks it against a known set of values.
     */
    @SerializedName("type")
    private String type;
    @SerializedName("order_by")
    private String orderBy;
    @SerializedName("limit")
    private String limit;
    @SerializedName("text_weight")
    private String textWeight;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;

    public static LinePostByTypeVal fromJson(String json) {
        return (LinePostByTypeVal) JsonUtil.fromJson(LinePostByTypeVal.class, json);
    }

    public String getTitle() { return title; }
    public String getType() { return type; }
    public String getOrderBy() { return orderBy; }
    public String getLimit() { return limit; }
    public String getTextWeight() { return textWeight; }
    public String getMargin() { return margin; }
    public String getMarginBottom() { return marginBottom; }
}
