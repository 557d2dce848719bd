package ir.almelix.mpapp.models.postitems;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "timer" row of a post or page, parsed from that row's JSON.
 */
public class TimerVal {

    public static TimerVal fromJson(String json) {
        return (TimerVal) JsonUtil.fromJson(TimerVal.class, json);
    }
}
