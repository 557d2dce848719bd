package ir.almelix.mpapp.models.postitems;

public class TextButtonVal {

    public static TextButtonVal fromJson(String json) {
        return (TextButtonVal) JsonUtil.fromJson(TextButtonVal.class, json);
    }
}
