package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import java.util.List;

public class Session {

    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("device_name")
    private String deviceName;
    @SerializedName("id")
    private String id;

    public static List<Session> fromJsonArray(String json) {
        return (List) new Gson().fromJson(json,
                new TypeToken<List<Session>>(){}.getType());
    }

    public String getDeviceId() { return deviceId; }
    public String getDeviceName() { return deviceName; }
    public String getId() { return id; }
}
