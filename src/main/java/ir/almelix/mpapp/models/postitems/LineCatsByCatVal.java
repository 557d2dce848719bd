/*
 * Holds a line_cats_bycat row: a title, a category id and the grid and card layout the row is
 * drawn with. fromJson parses the row's JSON through JsonUtil.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.annotations.SerializedName;
import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "line_cats_bycat" row of a post or page, parsed from that row's JSON.
 */
public class LineCatsByCatVal {

    @SerializedName("title")
    private String title;
    /**
     * cat_id is kept as a string, so the caller must convert it wherever a number is needed.
     */
    @SerializedName("cat_id")
    private String catId;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;

    /**
     * These layout keys use the same JSON names as CommonLinePostVal, but this class does not
     * extend it and reads only part of that set. line_post_extreme_card_txt_color,
     * line_post_first_item_as_image and theme are not read here, so those keys in a row's JSON are
     * ignored.
     */
    @SerializedName("aspect_ratio")
    private String aspectRatio;
    @SerializedName("background_color")
    private String backgroundColor;
    @SerializedName("grid_width")
    private String gridWidth;
    @SerializedName("grid_width_mobile")
    private String gridWidthMobile;
    @SerializedName("line_post_extreme_card_bg_color")
    private String linePostExtremeCardBgColor;
    @SerializedName("list_divider")
    private String listDivider;
    @SerializedName("space_between")
    private String spaceBetween;

    public static LineCatsByCatVal fromJson(String json) {
        return (LineCatsByCatVal) JsonUtil.fromJson(LineCatsByCatVal.class, json);
    }

    public String getAspectRatio() { return aspectRatio; }
    public String getBackgroundColor() { return backgroundColor; }
    public String getGridWidth() { return gridWidth; }
    public String getGridWidthMobile() { return gridWidthMobile; }
    public String getLinePostExtremeCardBgColor() { return linePostExtremeCardBgColor; }
    public String getListDivider() { return listDivider; }
    public String getSpaceBetween() { return spaceBetween; }

    public String getTitle() { return title; }
    public String getCatId() { return catId; }
    public String getMargin() { return margin; }
    public String getMarginBottom() { return marginBottom; }
}
