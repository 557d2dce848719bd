package ir.almelix.mpapp.models.postitems;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "image_quad" row of a post or page, parsed from that row's JSON.
 */
public class ImageQuadVal {

    public static ImageQuadVal fromJson(String json) {
        return (ImageQuadVal) JsonUtil.fromJson(ImageQuadVal.class, json);
    }
}
