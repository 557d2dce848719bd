/*
 * Holds a pollloader row: an id and the row's margins, parsed from JSON by fromJson through
 * JsonUtil.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.annotations.SerializedName;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "pollloader" row of a post or page, parsed from that row's JSON.
 */
public class PollLoaderVal {

    /**
     * The id here is a string, while Poll stores its id as an int, so comparing the two needs a
     * conversion.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;

    public static PollLoaderVal fromJson(String json) {
        return (PollLoaderVal) JsonUtil.fromJson(PollLoaderVal.class, json);
    }

    public String getId() { return id; }
    public String getMargin() { return margin; }
    public String getMarginBottom() { return marginBottom; }
}
