package ir.almelix.mpapp.models.postitems;

import com.google.gson.annotations.SerializedName;

public class SpaceVal {

    @SerializedName("height")
    private String height;

    public static SpaceVal fromJson(String json) {
        return (SpaceVal) JsonUtil.fromJson(SpaceVal.class, json);
    }

    public String getHeight() { return height; }
}
