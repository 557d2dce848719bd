/*
 * Holds one choice of a form field: its text, an item code and a cond_val string.
 */
package ir.almelix.mpapp.models.postitems.subitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import java.util.List;

/**
 * One selectable item of a form field.
 */
public class FormValItem {

    @SerializedName("cond_val")
    private String condVal;
    @SerializedName("item_code")
    private String itemCode;
    @SerializedName("text")
    private String text;

    /**
     * The anonymous TypeToken subclass keeps the List<FormValItem> element type at run time; with
     * a bare List.class, Gson would not build FormValItem entries. Gson returns null for null or
     * empty input and throws on malformed JSON.
     */
    public static List<FormValItem> fromJsonArray(String json) {
        return (List) new Gson().fromJson(json,
                new TypeToken<List<FormValItem>>(){}.getType());
    }

    public String getCondVal() { return condVal; }
    public String getItemCode() { return itemCode; }
    public String getText() { return text; }
}
