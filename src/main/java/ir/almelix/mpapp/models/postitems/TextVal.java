package ir.almelix.mpapp.models.postitems;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "text" row of a post or page, parsed from that row's JSON.
 */
public class TextVal {

    public static TextVal fromJson(String json) {
        return (TextVal) JsonUtil.fromJson(TextVal.class, json);
    }
}
