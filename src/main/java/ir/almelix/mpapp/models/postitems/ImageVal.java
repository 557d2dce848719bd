/*
 * Holds a single-image row: the image source, the radius, the margins and one intent type/data
 * pair that goes with the image. fromJson fills it from the row's JSON through JsonUtil.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.annotations.SerializedName;
import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "image" row of a post or page, parsed from that row's JSON.
 */
public class ImageVal {

    @SerializedName("img")
    private String img;
    @SerializedName("radius")
    private String radius;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;

    /**
     * The intent type and data are read as a pair. Either may be absent from the JSON, which
     * leaves that field null.
     */
    @SerializedName("intent_data")
    private String intentData;
    @SerializedName("intent_type")
    private String intentType;

    public static ImageVal fromJson(String json) {
        return (ImageVal) JsonUtil.fromJson(ImageVal.class, json);
    }

    public String getIntentData() { return intentData; }
    public String getIntentType() { return intentType; }

    public String getImg() { return img; }
    public String getRadius() { return radius; }
    public String getMargin() { return margin; }
    public String getMarginBottom() { return marginBottom; }
}
