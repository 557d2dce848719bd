/*
 * Collects one field's answer through setters and turns a list of such answers into JSON with Gson
 * for sending. The class has no getters.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer to one form field as sent to the server: the field's type, title and conditional
 * operator, and the list of values given (texts, or maps for picked items).
 */
public class FormResponse<T> {

    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("conditional_operator")
    private String conditionalOperator;
    /**
     * T is erased at runtime, so Gson serializes each element by its actual class, for example a
     * String or a Map.
     */
    @SerializedName("response")
    private List<T> response;

    /**
     * Default Gson leaves null fields out, so an unset title or operator is absent from the output
     * rather than written as null.
     */
    public static String toJsonArray(List<FormResponse> list) {
        return new Gson().toJson(list);
    }

	public void setType(String value) { this.type = value; }
	public void setTitle(String value) { this.title = value; }
	public void setConditionalOperator(String value) { this.conditionalOperator = value; }
	public void setResponse(List<T> value) { this.response = value; }
}
