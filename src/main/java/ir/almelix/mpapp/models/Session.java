/*
 * Reads a user's sessions from a JSON array with fromJsonArray, each element giving a device id, a
 * device name and a numeric id.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import java.util.List;

/**
 * One device the user is signed in on.
 */
public class Session {

    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("device_name")
    private String deviceName;
    /**
     * Primitive, so an element without id gives 0.
     */
    @SerializedName("id")
    private int id;

    /**
     * The anonymous TypeToken subclass carries List<Session> to Gson at run time; "[]" gives an
     * empty list.
     */
    public static List<Session> fromJsonArray(String json) {
        return (List) new Gson().fromJson(json,
                new TypeToken<List<Session>>(){}.getType());
    }

    public String getDeviceId() { return deviceId; }
    public String getDeviceName() { return deviceName; }
    public int getId() { return id; }
}
