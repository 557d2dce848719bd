/*
 * Holds one log entry that Gson builds while parsing a FormOrder's form_order_logs array. Every
 * field is a String, so missing keys read as null.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * One log entry of a form order, written by the admin, the system or the user.
 */
public class FormOrderLogsItem {

    @SerializedName("date")
    private String date;
    /**
     * The response text, file and button fields come from independent keys, so any combination of
     * them may be null for a given entry.
     */
    @SerializedName("response_btn_text")
    private String responseBtnText;
    @SerializedName("response_file")
    private String responseFile;
    @SerializedName("response_intent_data")
    private String responseIntentData;
    @SerializedName("response_intent_type")
    private String responseIntentType;
    @SerializedName("response_text")
    private String responseText;
    @SerializedName("role_label")
    private String roleLabel;

    public String getDate() { return date; }
    public String getResponseBtnText() { return responseBtnText; }
    public String getResponseFile() { return responseFile; }
    public String getResponseIntentData() { return responseIntentData; }
    public String getResponseIntentType() { return responseIntentType; }
    public String getResponseText() { return responseText; }
    public String getRoleLabel() { return roleLabel; }
}
