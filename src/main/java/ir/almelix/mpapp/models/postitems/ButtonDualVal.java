package ir.almelix.mpapp.models.postitems;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "button_dual" row of a post or page, parsed from that row's JSON.
 */
public class ButtonDualVal {

    public static ButtonDualVal fromJson(String json) {
        return (ButtonDualVal) JsonUtil.fromJson(ButtonDualVal.class, json);
    }
}
