/*
 * Describes one form field: its type and title, a required flag, a minimum character count and the
 * list of FormValItem choices. It has no parser of its own here, unlike FormValItem.
 */
package ir.almelix.mpapp.models.postitems.subitems;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One field of a form: its type (text, select, checkbox, captcha, map_location ...), title,
 * checks and selectable items.
 */
public class FormItem {

    @SerializedName("conditional_operator")
    private String conditionalOperator;
    @SerializedName("items")
    private List<FormValItem> items;
    @SerializedName("min_char")
    private String minChar;
    /**
     * required is an int while min_char is a string. A JSON field without these keys therefore
     * gives required 0 but min_char null.
     */
    @SerializedName("required")
    private int required;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;

    public String getConditionalOperator() { return conditionalOperator; }
    public List<FormValItem> getItems() { return items; }
    public String getMinChar() { return minChar; }
    public int getRequired() { return required; }
    public String getTitle() { return title; }
    public String getType() { return type; }
}
