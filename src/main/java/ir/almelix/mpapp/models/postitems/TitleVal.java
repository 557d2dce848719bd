package ir.almelix.mpapp.models.postitems;

public class TitleVal {

    public static TitleVal fromJson(String json) {
        return (TitleVal) JsonUtil.fromJson(TitleVal.class, json);
    }
}
