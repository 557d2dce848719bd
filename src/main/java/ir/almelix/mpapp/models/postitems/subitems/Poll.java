/*
 * Holds a poll's title, id and active value. active is an int, so a missing key reads as 0.
 */
package ir.almelix.mpapp.models.postitems.subitems;

import com.google.gson.annotations.SerializedName;

/**
 * A poll's header data.
 */
public class Poll {

    @SerializedName("title")
    private String title;

    @SerializedName("active")
    private int active;
    @SerializedName("id")
    private int id;

    public int getActive() { return active; }
    public int getId() { return id; }

    public String getTitle() { return title; }
}
