package ir.almelix.mpapp.models.postitems;

public class HtmlVal {

    public static HtmlVal fromJson(String json) {
        return (HtmlVal) JsonUtil.fromJson(HtmlVal.class, json);
    }
}
