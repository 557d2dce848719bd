package ir.almelix.mpapp.models.postitems;

public class NotifVal {

    public static NotifVal fromJson(String json) {
        return (NotifVal) JsonUtil.fromJson(NotifVal.class, json);
    }
}
