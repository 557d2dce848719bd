package ir.almelix.mpapp.models.postitems;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "date" row of a post or page, parsed from that row's JSON.
 */
public class DateVal {

    public static DateVal fromJson(String json) {
        return (DateVal) JsonUtil.fromJson(DateVal.class, json);
    }
}
