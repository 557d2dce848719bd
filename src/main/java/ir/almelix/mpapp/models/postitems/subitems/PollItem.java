package ir.almelix.mpapp.models.postitems.subitems;

import com.google.gson.annotations.SerializedName;

public class PollItem {

    @SerializedName("id")
    private String id;
    @SerializedName("voters")
    private String voters;

    public String getId() { return id; }
    public String getVoters() { return voters; }
}
