/*
 * Gson reads the url of one gallery image, which is null if the key is absent.
 */
package ir.almelix.mpapp.models.physicalproducts;

import com.google.gson.annotations.SerializedName;

/**
 * One image of a physical product's gallery.
 */
public class PpGalleryItem {

    @SerializedName("url")
    private String url;

    public String getUrl() { return url; }
}
