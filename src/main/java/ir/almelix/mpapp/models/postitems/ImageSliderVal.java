/*
 * Holds a slider row: its Slide list plus the look every slide shares, such as height, a separate
 * mobile height, radius, text size and text colours. fromJson parses the row's JSON through
 * JsonUtil. All sizes and colours stay strings, so the caller has to convert them.
 */
package ir.almelix.mpapp.models.postitems;

import ir.almelix.mpapp.models.postitems.subitems.Slide;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "image_slider" row of a post or page, parsed from that row's JSON.
 */
public class ImageSliderVal {

    @SerializedName("slides")
    private List<Slide> slides;
    @SerializedName("text_size")
    private String textSize;
    @SerializedName("margin_bottom")
    private String marginBottom;

    /**
     * height and height_mobile are read from separate keys, so a row can give different sizes for
     * the two layouts. Neither one falls back to the other here.
     */
    @SerializedName("height")
    private String height;
    @SerializedName("height_mobile")
    private String heightMobile;
    @SerializedName("margin")
    private String margin;
    @SerializedName("radius")
    private String radius;
    @SerializedName("text_background_color")
    private String textBackgroundColor;
    @SerializedName("text_color")
    private String textColor;

    public static ImageSliderVal fromJson(String json) {
        return (ImageSliderVal) JsonUtil.fromJson(ImageSliderVal.class, json);
    }

    public String getHeight() { return height; }
    public String getHeightMobile() { return heightMobile; }
    public String getMargin() { return margin; }
    public String getRadius() { return radius; }
    public String getTextBackgroundColor() { return textBackgroundColor; }
    public String getTextColor() { return textColor; }

    public List<Slide> getSlides() { return slides; }
    public String getTextSize() { return textSize; }
    public String getMarginBottom() { return marginBottom; }
}
