/*
 * Holds a video row: the video URL, an autoplay setting, a corner radius and margins, parsed from
 * JSON by fromJson through JsonUtil.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.annotations.SerializedName;
import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "video" row of a post or page, parsed from that row's JSON.
 */
public class VideoVal {

    /**
     * autoplay is a string, not a boolean, so the caller decides which values mean it is on. A
     * missing key leaves it null.
     */
    @SerializedName("autoplay")
    private String autoplay;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;
    @SerializedName("radius")
    private String radius;
    @SerializedName("video_url")
    private String videoUrl;

    public static VideoVal fromJson(String json) {
        return (VideoVal) JsonUtil.fromJson(VideoVal.class, json);
    }

    public String getAutoplay() { return autoplay; }
    public String getMargin() { return margin; }
    public String getMarginBottom() { return marginBottom; }
    public String getRadius() { return radius; }
    public String getVideoUrl() { return videoUrl; }
}
