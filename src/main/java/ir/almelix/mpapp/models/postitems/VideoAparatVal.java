package ir.almelix.mpapp.models.postitems;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "video_aparat" row of a post or page, parsed from that row's JSON.
 */
public class VideoAparatVal {

    public static VideoAparatVal fromJson(String json) {
        return (VideoAparatVal) JsonUtil.fromJson(VideoAparatVal.class, json);
    }
}
