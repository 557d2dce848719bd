package ir.almelix.mpapp.models.postitems;

import com.google.gson.annotations.SerializedName;
import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "grid" row of a post or page, parsed from that row's JSON.
 */
public class GridVal {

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
}
