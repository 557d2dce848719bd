package ir.almelix.mpapp.models.postitems;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "pollloader" row of a post or page, parsed from that row's JSON.
 */
public class PollLoaderVal {

    public static PollLoaderVal fromJson(String json) {
        return (PollLoaderVal) JsonUtil.fromJson(PollLoaderVal.class, json);
    }
}
