/*
 * Holds the settings of a two-image row: both image sources, the corner radius, the gap between
 * the images, the margins, and a separate intent type and data for each image. fromJson builds an
 * instance from the row's JSON through JsonUtil, and values only come from that parsing because no
 * setters exist.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.annotations.SerializedName;
import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "image_dual" row of a post or page, parsed from that row's JSON.
 */
public class ImageDualVal {

    @SerializedName("img1")
    private String img1;
    @SerializedName("img2")
    private String img2;
    @SerializedName("radius")
    private String radius;
    @SerializedName("space_between")
    private String spaceBetween;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;

    /**
     * The digit in each key keeps the two intent pairs apart, so each image can carry its own type
     * and data. A row JSON without one of these keys leaves that field null.
     */
    @SerializedName("intent1_data")
    private String intent1Data;
    @SerializedName("intent1_type")
    private String intent1Type;
    @SerializedName("intent2_data")
    private String intent2Data;
    @SerializedName("intent2_type")
    private String intent2Type;

    public static ImageDualVal fromJson(String json) {
        return (ImageDualVal) JsonUtil.fromJson(ImageDualVal.class, json);
    }

    public String getIntent1Data() { return intent1Data; }
    public String getIntent1Type() { return intent1Type; }
    public String getIntent2Data() { return intent2Data; }
    public String getIntent2Type() { return intent2Type; }

    public String getImg1() { return img1; }
    public String getImg2() { return img2; }
    public String getRadius() { return radius; }
    public String getSpaceBetween() { return spaceBetween; }
    public String getMargin() { return margin; }
    public String getMarginBottom() { return marginBottom; }
}
