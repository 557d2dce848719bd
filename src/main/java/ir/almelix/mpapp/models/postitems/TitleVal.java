package ir.almelix.mpapp.models.postitems;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "title" row of a post or page, parsed from that row's JSON.
 */
public class TitleVal {

    public static TitleVal fromJson(String json) {
        return (TitleVal) JsonUtil.fromJson(TitleVal.class, json);
    }
}
