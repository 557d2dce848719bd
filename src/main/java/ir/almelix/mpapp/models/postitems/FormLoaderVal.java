/*
 * fromJson reads a form row through JsonUtil: the id of the form to load, plus the row's margins.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.annotations.SerializedName;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "formloader" row of a post or page, parsed from that row's JSON.
 */
public class FormLoaderVal {

    /**
     * A string here, while FullFormVal keeps its id as an int, so passing one to the other needs a
     * conversion.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;

    public static FormLoaderVal fromJson(String json) {
        return (FormLoaderVal) JsonUtil.fromJson(FormLoaderVal.class, json);
    }

    public String getId() { return id; }
    public String getMargin() { return margin; }
    public String getMarginBottom() { return marginBottom; }
}
