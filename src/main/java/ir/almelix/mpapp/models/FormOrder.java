/*
 * Models a form order parsed from JSON, either as one object through JsonUtil or as a list through
 * Gson with a TypeToken. Gson fills the nested log and response arrays as FormOrderLogsItem and
 * FormOrderResponsesItem objects, walking into each element by its declared class. An instance
 * only exposes getters once built.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import java.util.List;

/**
 * An order placed through a form, with its logs and the user's responses.
 */
public class FormOrder {

    @SerializedName("date")
    private String date;
    @SerializedName("final_amount")
    private String finalAmount;
    /**
     * These nested lists stay null, not empty, when their key is missing, so iterating them needs
     * a null check first.
     */
    @SerializedName("form_order_logs")
    private List<FormOrderLogsItem> formOrderLogs;
    @SerializedName("form_order_responses")
    private List<FormOrderResponsesItem> formOrderResponses;
    @SerializedName("id")
    private int id;
    @SerializedName("form_id")
    private int formId;
    @SerializedName("payment_status")
    private String paymentStatus;
    @SerializedName("status")
    private String status;
    @SerializedName("title")
    private String title;
    @SerializedName("what_user_can_reply")
    private String whatUserCanReply;

    /**
     * Delegates to JsonUtil, which makes a new Gson for each call. The cast matches because
     * FormOrder.class is what JsonUtil is given.
     */
    public static FormOrder fromJson(String json) {
        return (FormOrder) JsonUtil.fromJson(FormOrder.class, json);
    }
    /**
     * The TypeToken captures the element type so each list entry becomes a FormOrder. Null input
     * returns null.
     */
    public static List<FormOrder> fromJsonArray(String json) {
        return (List) new Gson().fromJson(json,
                new TypeToken<List<FormOrder>>(){}.getType());
    }

    public String getDate() { return date; }
    public String getFinalAmount() { return finalAmount; }
    public List<FormOrderLogsItem> getFormOrderLogs() { return formOrderLogs; }
    public List<FormOrderResponsesItem> getFormOrderResponses() { return formOrderResponses; }
    public int getId() { return id; }
    public int getFormId() { return formId; }
    public String getPaymentStatus() { return paymentStatus; }
    public String getStatus() { return status; }
    public String getTitle() { return title; }
    public String getWhatUserCanReply() { return whatUserCanReply; }
}
