package ir.almelix.mpapp.models.postitems;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "table" row of a post or page, parsed from that row's JSON.
 */
public class TableVal {

    public static TableVal fromJson(String json) {
        return (TableVal) JsonUtil.fromJson(TableVal.class, json);
    }
}
