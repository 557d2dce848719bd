/*
 * Holds a text_button row: a line of text and a button with its own label, colour and label
 * colour, plus one intent type/data pair. fromJson parses the row's JSON through JsonUtil. The
 * class has no setters, so values only come from parsing.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.annotations.SerializedName;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "text_button" row of a post or page, parsed from that row's JSON.
 */
public class TextButtonVal {

    @SerializedName("text")
    private String text;
    @SerializedName("button_text")
    private String buttonText;
    /**
     * This intent pair is the only intent in the row. Both fields stay null when their keys are
     * missing.
     */
    @SerializedName("intent_type")
    private String intentType;
    @SerializedName("intent_data")
    private String intentData;
    @SerializedName("text_color")
    private String textColor;
    @SerializedName("button_color")
    private String buttonColor;
    @SerializedName("button_text_color")
    private String buttonTextColor;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;

    public static TextButtonVal fromJson(String json) {
        return (TextButtonVal) JsonUtil.fromJson(TextButtonVal.class, json);
    }

    public String getText() { return text; }
    public String getButtonText() { return buttonText; }
    public String getIntentType() { return intentType; }
    public String getIntentData() { return intentData; }
    public String getTextColor() { return textColor; }
    public String getButtonColor() { return buttonColor; }
    public String getButtonTextColor() { return buttonTextColor; }
    public String getMargin() { return margin; }
    public String getMarginBottom() { return marginBottom; }
}
