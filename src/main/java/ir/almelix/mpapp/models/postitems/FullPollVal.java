package ir.almelix.mpapp.models.postitems;

import com.google.gson.annotations.SerializedName;

public class FullPollVal {

    @SerializedName("poll")
    private Poll poll;

    public static FullPollVal fromJson(String json) {
        return (FullPollVal) JsonUtil.fromJson(FullPollVal.class, json);
    }

    public Poll getPoll() { return poll; }
}
