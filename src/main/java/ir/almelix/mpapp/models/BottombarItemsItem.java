/*
 * Holds one bottom bar entry that Gson builds from JSON, filling each private field from the key
 * named in its annotation. The class has only getters, so an instance does not change after
 * parsing.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * One item of the bottom bar: text, icon and the intent it opens.
 */
public class BottombarItemsItem {

    /**
     * Every field here is a String, so a key missing from the JSON leaves its getter returning
     * null.
     */
    @SerializedName("icon_code")
    private String iconCode;
    @SerializedName("icon_color")
    private String iconColor;
    @SerializedName("intent_data")
    private String intentData;
    @SerializedName("intent_type")
    private String intentType;
    @SerializedName("text")
    private String text;
    @SerializedName("text_color")
    private String textColor;

    public String getIconCode() { return iconCode; }
    public String getIconColor() { return iconColor; }
    public String getIntentData() { return intentData; }
    public String getIntentType() { return intentType; }
    public String getText() { return text; }
    public String getTextColor() { return textColor; }
}
