package ir.almelix.mpapp.models.postitems;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "text_button" row of a post or page, parsed from that row's JSON.
 */
public class TextButtonVal {

    public static TextButtonVal fromJson(String json) {
        return (TextButtonVal) JsonUtil.fromJson(TextButtonVal.class, json);
    }
}
