/*
 * Holds one dated response entry parsed by Gson inside a FormOrder. response is kept as a raw JSON
 * string and not parsed further here.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * One set of responses the user sent for a form order; the response is a JSON string.
 */
public class FormOrderResponsesItem {

    @SerializedName("date")
    private String date;
    @SerializedName("response")
    private String response;

    public String getDate() { return date; }
    public String getResponse() { return response; }
}
