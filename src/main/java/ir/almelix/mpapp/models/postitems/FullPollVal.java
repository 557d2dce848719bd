package ir.almelix.mpapp.models.postitems;

import com.google.gson.annotations.SerializedName;
import ir.almelix.mpapp.models.JsonUtil;
import ir.almelix.mpapp.models.postitems.subitems.Poll;

/**
 * A poll as returned by the server's Poll "get" action.
 */
public class FullPollVal {

    @SerializedName("poll")
    private Poll poll;

    public static FullPollVal fromJson(String json) {
        return (FullPollVal) JsonUtil.fromJson(FullPollVal.class, json);
    }

    public Poll getPoll() { return poll; }
}
