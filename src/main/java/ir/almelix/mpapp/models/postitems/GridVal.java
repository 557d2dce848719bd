/*
 * fromJson reads a grid row through JsonUtil: the slides to show and the layout settings for them.
 * Every setting, columns and widths included, is a string as sent, so a caller must parse it
 * before using it as a number. grid_width and grid_width_mobile are separate keys, each read on
 * its own.
 */
package ir.almelix.mpapp.models.postitems;

import ir.almelix.mpapp.models.postitems.subitems.Slide;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "grid" row of a post or page, parsed from that row's JSON.
 */
public class GridVal {

    /**
     * Null when the key is absent; an empty array gives an empty list.
     */
    @SerializedName("slides")
    private List<Slide> slides;
    /**
     * Text such as "3" must be parsed to an int before use, and Integer.parseInt throws on text
     * that is not a number.
     */
    @SerializedName("columns")
    private String columns;
    /**
     * horizontal is text as well, so it is compared as a string rather than read as a boolean.
     */
    @SerializedName("horizontal")
    private String horizontal;
    @SerializedName("text_weight")
    private String textWeight;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;

    /**
     * aspect_ratio, round_corners and space_between are text too, in whatever form the server
     * sends them.
     */
    @SerializedName("aspect_ratio")
    private String aspectRatio;
    @SerializedName("grid_width")
    private String gridWidth;
    @SerializedName("grid_width_mobile")
    private String gridWidthMobile;
    @SerializedName("round_corners")
    private String roundCorners;
    @SerializedName("space_between")
    private String spaceBetween;
    @SerializedName("text_color")
    private String textColor;

    public static GridVal fromJson(String json) {
        return (GridVal) JsonUtil.fromJson(GridVal.class, json);
    }

    public String getAspectRatio() { return aspectRatio; }
    public String getGridWidth() { return gridWidth; }
    public String getGridWidthMobile() { return gridWidthMobile; }
    public String getRoundCorners() { return roundCorners; }
    public String getSpaceBetween() { return spaceBetween; }
    public String getTextColor() { return textColor; }

    public List<Slide> getSlides() { return slides; }
    public String getColumns() { return columns; }
    public String getHorizontal() { return horizontal; }
    public String getTextWeight() { return textWeight; }
    public String getMargin() { return margin; }
    public String getMarginBottom() { return marginBottom; }
}
