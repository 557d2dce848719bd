package ir.almelix.mpapp.models.postitems.subitems;

import com.google.gson.annotations.SerializedName;

public class Poll {

    @SerializedName("id")
    private int id;

    public int getId() { return id; }
}
