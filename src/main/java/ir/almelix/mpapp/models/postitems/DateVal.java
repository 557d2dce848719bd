package ir.almelix.mpapp.models.postitems;

public class DateVal {

    public static DateVal fromJson(String json) {
        return (DateVal) JsonUtil.fromJson(DateVal.class, json);
    }
}
