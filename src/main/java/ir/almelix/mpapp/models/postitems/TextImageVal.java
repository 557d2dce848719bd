package ir.almelix.mpapp.models.postitems;

import com.google.gson.annotations.SerializedName;
import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "text_image" row of a post or page, parsed from that row's JSON.
 */
public class TextImageVal {

    @SerializedName("intent_data")
    private String intentData;
    @SerializedName("intent_type")
    private String intentType;

    public static TextImageVal fromJson(String json) {
        return (TextImageVal) JsonUtil.fromJson(TextImageVal.class, json);
    }

    public String getIntentData() { return intentData; }
    public String getIntentType() { return intentType; }
}
