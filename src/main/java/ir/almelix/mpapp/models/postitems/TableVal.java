package ir.almelix.mpapp.models.postitems;

public class TableVal {

    public static TableVal fromJson(String json) {
        return (TableVal) JsonUtil.fromJson(TableVal.class, json);
    }
}
