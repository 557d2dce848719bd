package ir.almelix.mpapp.models.postitems;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "line_posts_bycat" row of a post or page, parsed from that row's JSON.
 */
public class LinePostByCatVal {

    public static LinePostByCatVal fromJson(String json) {
        return (LinePostByCatVal) JsonUtil.fromJson(LinePostByCatVal.class, json);
    }
}
