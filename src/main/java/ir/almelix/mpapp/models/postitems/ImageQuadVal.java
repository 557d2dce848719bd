package ir.almelix.mpapp.models.postitems;

public class ImageQuadVal {

    public static ImageQuadVal fromJson(String json) {
        return (ImageQuadVal) JsonUtil.fromJson(ImageQuadVal.class, json);
    }
}
