package ir.almelix.mpapp.models.postitems;

public class TimerVal {

    public static TimerVal fromJson(String json) {
        return (TimerVal) JsonUtil.fromJson(TimerVal.class, json);
    }
}
