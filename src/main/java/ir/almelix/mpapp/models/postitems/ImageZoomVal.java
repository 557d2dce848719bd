package ir.almelix.mpapp.models.postitems;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "image_zoom" row of a post or page, parsed from that row's JSON.
 */
public class ImageZoomVal {

    public static ImageZoomVal fromJson(String json) {
        return (ImageZoomVal) JsonUtil.fromJson(ImageZoomVal.class, json);
    }
}
