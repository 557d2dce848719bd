/*
 * Holds a video_aparat row: a video id string and the row's margins, parsed from JSON by fromJson
 * through JsonUtil. Unlike VideoVal, it stores an id rather than a URL and has no autoplay or
 * radius setting.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.annotations.SerializedName;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "video_aparat" row of a post or page, parsed from that row's JSON.
 */
public class VideoAparatVal {

    @SerializedName("video_id")
    private String videoId;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;

    public static VideoAparatVal fromJson(String json) {
        return (VideoAparatVal) JsonUtil.fromJson(VideoAparatVal.class, json);
    }

    public String getVideoId() { return videoId; }
    public String getMargin() { return margin; }
    public String getMarginBottom() { return marginBottom; }
}
