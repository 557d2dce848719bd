package ir.almelix.mpapp.models.postitems;

public class FormLoaderVal {

    public static FormLoaderVal fromJson(String json) {
        return (FormLoaderVal) JsonUtil.fromJson(FormLoaderVal.class, json);
    }
}
