/*
 * Reads the replies of a ticket from a JSON array, each with its text, date, rule label and
 * attachment. Only the array form has a parser here, using a default Gson and a TypeToken.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import java.util.List;

/**
 * One reply in a support ticket.
 */
public class TicketReply {

    /**
     * A string as sent, and null when a reply has no attachment key.
     */
    @SerializedName("attachment")
    private String attachment;
    @SerializedName("date")
    private String date;
    @SerializedName("rule_label")
    private String ruleLabel;
    @SerializedName("text")
    private String text;

    public static List<TicketReply> fromJsonArray(String json) {
        return (List) new Gson().fromJson(json,
                new TypeToken<List<TicketReply>>(){}.getType());
    }

    public String getAttachment() { return attachment; }
    public String getDate() { return date; }
    public String getRuleLabel() { return ruleLabel; }
    public String getText() { return text; }
}
