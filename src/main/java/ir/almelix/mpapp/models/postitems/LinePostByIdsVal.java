package ir.almelix.mpapp.models.postitems;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "line_posts_byids" row of a post or page, parsed from that row's JSON.
 */
public class LinePostByIdsVal {

    public static LinePostByIdsVal fromJson(String json) {
        return (LinePostByIdsVal) JsonUtil.fromJson(LinePostByIdsVal.class, json);
    }
}
