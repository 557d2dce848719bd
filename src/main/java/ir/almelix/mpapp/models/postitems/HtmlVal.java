package ir.almelix.mpapp.models.postitems;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "html" row of a post or page, parsed from that row's JSON.
 */
public class HtmlVal {

    public static HtmlVal fromJson(String json) {
        return (HtmlVal) JsonUtil.fromJson(HtmlVal.class, json);
    }
}
