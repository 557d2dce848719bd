package ir.almelix.mpapp.models.postitems;

public class LinePostByTypeVal {

    public static LinePostByTypeVal fromJson(String json) {
        return (LinePostByTypeVal) JsonUtil.fromJson(LinePostByTypeVal.class, json);
    }
}
