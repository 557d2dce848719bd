package ir.almelix.mpapp.models.postitems;

public class ImageZoomVal {

    public static ImageZoomVal fromJson(String json) {
        return (ImageZoomVal) JsonUtil.fromJson(ImageZoomVal.class, json);
    }
}
