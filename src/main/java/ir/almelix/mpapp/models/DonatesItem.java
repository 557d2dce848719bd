package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

public class DonatesItem {

    @SerializedName("id")
    private String id;

    public String getId() { return id; }
}
