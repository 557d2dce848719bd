/*
 * Holds one poll option: its title, with the vote count and id as numbers. voters is a single
 * string that the caller must split if it needs the separate ids.
 */
package ir.almelix.mpapp.models.postitems.subitems;

import com.google.gson.annotations.SerializedName;

/**
 * One option of a poll, with the ids of its voters.
 */
public class PollItem {

    @SerializedName("title")
    private String title;
    @SerializedName("votes")
    private int votes;

    @SerializedName("id")
    private int id;
    @SerializedName("voters")
    private String voters;

    public int getId() { return id; }
    public String getVoters() { return voters; }

    public String getTitle() { return title; }
    public int getVotes() { return votes; }
}
