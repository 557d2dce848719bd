/*
 * Holds a grid-of-images row: a list of Slide entries, each with its own image, text and intent,
 * plus a radius, spacing and margins that all of them share. Parsing goes through JsonUtil in
 * fromJson.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.annotations.SerializedName;

import ir.almelix.mpapp.models.postitems.subitems.Slide;

import java.util.List;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "image_quad" row of a post or page, parsed from that row's JSON.
 */
public class ImageQuadVal {

    /**
     * Nothing here limits the list to four entries. Its length is whatever the JSON array holds,
     * and a missing key leaves it null.
     */
    @SerializedName("slides")
    private List<Slide> slides;
    @SerializedName("radius")
    private String radius;
    @SerializedName("space_between")
    private String spaceBetween;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;

    public static ImageQuadVal fromJson(String json) {
        return (ImageQuadVal) JsonUtil.fromJson(ImageQuadVal.class, json);
    }

    public List<Slide> getSlides() { return slides; }
    public String getRadius() { return radius; }
    public String getSpaceBetween() { return spaceBetween; }
    public String getMargin() { return margin; }
    public String getMarginBottom() { return marginBottom; }
}
