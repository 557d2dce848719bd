package ir.almelix.mpapp.models.postitems;

public class TextVal {

    public static TextVal fromJson(String json) {
        return (TextVal) JsonUtil.fromJson(TextVal.class, json);
    }
}
