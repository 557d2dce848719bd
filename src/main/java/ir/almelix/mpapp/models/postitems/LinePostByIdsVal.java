package ir.almelix.mpapp.models.postitems;

public class LinePostByIdsVal {

    public static LinePostByIdsVal fromJson(String json) {
        return (LinePostByIdsVal) JsonUtil.fromJson(LinePostByIdsVal.class, json);
    }
}
