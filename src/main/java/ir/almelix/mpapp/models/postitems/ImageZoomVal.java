/*
 * Holds an image_zoom row: the image source with its radius and margins, and, unlike ImageVal, no
 * intent fields. fromJson passes parsing to JsonUtil with this class as the target.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.annotations.SerializedName;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "image_zoom" row of a post or page, parsed from that row's JSON.
 */
public class ImageZoomVal {

    @SerializedName("img")
    private String img;
    @SerializedName("radius")
    private String radius;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;

    public static ImageZoomVal fromJson(String json) {
        return (ImageZoomVal) JsonUtil.fromJson(ImageZoomVal.class, json);
    }

    public String getImg() { return img; }
    public String getRadius() { return radius; }
    public String getMargin() { return margin; }
    public String getMarginBottom() { return marginBottom; }
}
