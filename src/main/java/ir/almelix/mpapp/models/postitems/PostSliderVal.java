/*
 * Holds a post_slider row. Its slides are ImageRow items from the homeitems package, so this row
 * and that package use the same item model. The other fields set the background, image height,
 * corners, and text colour and weight. fromJson parses the row's JSON through JsonUtil.
 */
package ir.almelix.mpapp.models.postitems;

import ir.almelix.mpapp.models.homeitems.ImageRow;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "post_slider" row of a post or page, parsed from that row's JSON.
 */
public class PostSliderVal {

    @SerializedName("items")
    private List<ImageRow> items;
    @SerializedName("margin_bottom")
    private String marginBottom;

    @SerializedName("background_color")
    private String backgroundColor;
    @SerializedName("img_height")
    private String imgHeight;
    @SerializedName("margin")
    private String margin;
    /**
     * Corners here come from a round_corners string, whereas the image rows use a radius key.
     * Callers must read the corner setting under a different name for each kind of row.
     */
    @SerializedName("round_corners")
    private String roundCorners;
    @SerializedName("text_color")
    private String textColor;
    @SerializedName("text_weight")
    private String textWeight;

    public static PostSliderVal fromJson(String json) {
        return (PostSliderVal) JsonUtil.fromJson(PostSliderVal.class, json);
    }

    public String getBackgroundColor() { return backgroundColor; }
    public String getImgHeight() { return imgHeight; }
    public String getMargin() { return margin; }
    public String getRoundCorners() { return roundCorners; }
    public String getTextColor() { return textColor; }
    public String getTextWeight() { return textWeight; }

    public List<ImageRow> getItems() { return items; }
    public String getMarginBottom() { return marginBottom; }
}
