package ir.almelix.mpapp.models.postitems;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "line_posts_bytype" row of a post or page, parsed from that row's JSON.
 */
public class LinePostByTypeVal {

    public static LinePostByTypeVal fromJson(String json) {
        return (LinePostByTypeVal) JsonUtil.fromJson(LinePostByTypeVal.class, json);
    }
}
