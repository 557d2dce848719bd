/*
 * Holds a table row: the cell texts, plus text and border colours and margins, parsed by fromJson
 * through JsonUtil.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "table" row of a post or page, parsed from that row's JSON.
 */
public class TableVal {

    /**
     * The outer list holds the rows and each inner list holds one row's cell strings. Nothing
     * makes row lengths equal: [["a","b"],["c"]] gives two rows, with two cells and one cell.
     */
    @SerializedName("rows")
    private List<List<String>> rows;
    @SerializedName("text_color")
    private String textColor;
    @SerializedName("border_color")
    private String borderColor;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;

    public static TableVal fromJson(String json) {
        return (TableVal) JsonUtil.fromJson(TableVal.class, json);
    }

    public List<List<String>> getRows() { return rows; }
    public String getTextColor() { return textColor; }
    public String getBorderColor() { return borderColor; }
    public String getMargin() { return margin; }
    public String getMarginBottom() { return marginBottom; }
}
