package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * A donation option.
 */
public class DonatesItem {

    @SerializedName("id")
    private int id;

    public int getId() { return id; }
}
