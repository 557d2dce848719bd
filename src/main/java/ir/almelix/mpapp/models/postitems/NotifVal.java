package ir.almelix.mpapp.models.postitems;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "notif" row of a post or page, parsed from that row's JSON.
 */
public class NotifVal {

    public static NotifVal fromJson(String json) {
        return (NotifVal) JsonUtil.fromJson(NotifVal.class, json);
    }
}
