/*
 * Reads the margin and bottom margin of an account row through JsonUtil. Both are kept as text as
 * sent, so a caller parses them before using them as sizes.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.annotations.SerializedName;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "account" row of a post or page, parsed from that row's JSON.
 */
public class AccountVal {

    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;

    public static AccountVal fromJson(String json) {
        return (AccountVal) JsonUtil.fromJson(AccountVal.class, json);
    }

    public String getMargin() { return margin; }
    public String getMarginBottom() { return marginBottom; }
}
