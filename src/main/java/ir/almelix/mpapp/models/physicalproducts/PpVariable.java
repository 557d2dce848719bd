/*
 * One type serves both a variable and its options: items holds PpVariable objects again, and an
 * option without its own items key keeps that list null.
 */
package ir.almelix.mpapp.models.physicalproducts;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A physical product's variable (e.g. its colour) with its options in "items"; an option has an
 * id and a title.
 */
public class PpVariable {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("items")
    private List<PpVariable> items;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public List<PpVariable> getItems() { return items; }
}
