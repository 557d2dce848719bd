package ir.almelix.mpapp.models.postitems;

public class PollLoaderVal {

    public static PollLoaderVal fromJson(String json) {
        return (PollLoaderVal) JsonUtil.fromJson(PollLoaderVal.class, json);
    }
}
