/*
 * Holds a space row, whose only setting is an int height. A row JSON without that key leaves it at
 * 0, and {"height": 24} gives getHeight() 24. Parsing goes through JsonUtil.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.annotations.SerializedName;
import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "space" row of a post or page, parsed from that row's JSON.
 */
public class SpaceVal {

    @SerializedName("height")
    private int height;

    public static SpaceVal fromJson(String json) {
        return (SpaceVal) JsonUtil.fromJson(SpaceVal.class, json);
    }

    public int getHeight() { return height; }
}
