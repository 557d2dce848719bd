package ir.almelix.mpapp.models.postitems;

public class MapVal {

    public static MapVal fromJson(String json) {
        return (MapVal) JsonUtil.fromJson(MapVal.class, json);
    }
}
