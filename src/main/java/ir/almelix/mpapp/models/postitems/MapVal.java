package ir.almelix.mpapp.models.postitems;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "map" row of a post or page, parsed from that row's JSON.
 */
public class MapVal {

    public static MapVal fromJson(String json) {
        return (MapVal) JsonUtil.fromJson(MapVal.class, json);
    }
}
