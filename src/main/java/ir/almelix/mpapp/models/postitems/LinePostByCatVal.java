package ir.almelix.mpapp.models.postitems;

public class LinePostByCatVal {

    public static LinePostByCatVal fromJson(String json) {
        return (LinePostByCatVal) JsonUtil.fromJson(LinePostByCatVal.class, json);
    }
}
