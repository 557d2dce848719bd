package ir.almelix.mpapp.models.postitems;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "button" row of a post or page, parsed from that row's JSON.
 */
public class ButtonVal {

    public static ButtonVal fromJson(String json) {
        return (ButtonVal) JsonUtil.fromJson(ButtonVal.class, json);
    }
}
