package ir.almelix.mpapp.models.postitems;

import com.google.gson.annotations.SerializedName;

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
