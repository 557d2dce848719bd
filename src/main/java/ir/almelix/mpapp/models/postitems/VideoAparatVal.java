package ir.almelix.mpapp.models.postitems;

public class VideoAparatVal {

    public static VideoAparatVal fromJson(String json) {
        return (VideoAparatVal) JsonUtil.fromJson(VideoAparatVal.class, json);
    }
}
