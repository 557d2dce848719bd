/*
 * Reads support tickets from JSON in two ways: fromJson parses one object through JsonUtil, and
 * fromJsonArray parses an array with a default Gson and a TypeToken. The fields are filled only by
 * Gson and have no setters.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import java.util.List;

/**
 * A support ticket.
 */
public class Ticket {

    /**
     * The date stays the string the server sent; nothing here parses it.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("id")
    private int id;
    /**
     * An int, 0 when the key is absent.
     */
    @SerializedName("priority")
    private int priority;
    @SerializedName("status")
    private String status;
    @SerializedName("subject")
    private String subject;

    public static Ticket fromJson(String json) {
        return (Ticket) JsonUtil.fromJson(Ticket.class, json);
    }
    public static List<Ticket> fromJsonArray(String json) {
        return (List) new Gson().fromJson(json,
                new TypeToken<List<Ticket>>(){}.getType());
    }

    public String getDate() { return date; }
    public int getId() { return id; }
    public int getPriority() { return priority; }
    public String getStatus() { return status; }
    public String getSubject() { return subject; }
}
