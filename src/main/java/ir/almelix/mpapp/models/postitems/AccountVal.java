package ir.almelix.mpapp.models.postitems;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "account" row of a post or page, parsed from that row's JSON.
 */
public class AccountVal {

    public static AccountVal fromJson(String json) {
        return (AccountVal) JsonUtil.fromJson(AccountVal.class, json);
    }
}
