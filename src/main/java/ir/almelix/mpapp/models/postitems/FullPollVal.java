/*
 * fromJson reads a poll response through JsonUtil in two parts: the Poll object under poll and the
 * list of PollItem under items.
 */
package ir.almelix.mpapp.models.postitems;

import ir.almelix.mpapp.models.postitems.subitems.PollItem;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import ir.almelix.mpapp.models.JsonUtil;
import ir.almelix.mpapp.models.postitems.subitems.Poll;

/**
 * A poll as returned by the server's Poll "get" action.
 */
public class FullPollVal {

    /**
     * Null when the response has no items key.
     */
    @SerializedName("items")
    private List<PollItem> items;

    @SerializedName("poll")
    private Poll poll;

    public static FullPollVal fromJson(String json) {
        return (FullPollVal) JsonUtil.fromJson(FullPollVal.class, json);
    }

    public Poll getPoll() { return poll; }

    public List<PollItem> getItems() { return items; }
}
