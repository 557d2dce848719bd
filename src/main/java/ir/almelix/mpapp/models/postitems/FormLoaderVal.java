package ir.almelix.mpapp.models.postitems;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "formloader" row of a post or page, parsed from that row's JSON.
 */
public class FormLoaderVal {

    public static FormLoaderVal fromJson(String json) {
        return (FormLoaderVal) JsonUtil.fromJson(FormLoaderVal.class, json);
    }
}
