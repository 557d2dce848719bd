/*
 * Carries the card and grid keys that the three line-of-posts row classes inherit, so one change
 * here alters the layout fields of all of them. It has no fromJson of its own. Its fields are
 * bound under these JSON keys when a subclass's fromJson parses the row object, and every value
 * stays a string.
 */
package ir.almelix.mpapp.models.postitems.subitems;

import com.google.gson.annotations.SerializedName;

/**
 * Layout settings shared by the line-of-posts rows.
 */
public class CommonLinePostVal {

    @SerializedName("aspect_ratio")
    private String aspectRatio;
    @SerializedName("background_color")
    private String backgroundColor;
    @SerializedName("grid_width")
    private String gridWidth;
    /**
     * grid_width and grid_width_mobile are separate keys, and neither falls back to the other
     * here.
     */
    @SerializedName("grid_width_mobile")
    private String gridWidthMobile;
    @SerializedName("line_post_extreme_card_bg_color")
    private String linePostExtremeCardBgColor;
    @SerializedName("line_post_extreme_card_txt_color")
    private String linePostExtremeCardTxtColor;
    /**
     * This flag is a string, so callers compare its text instead of reading a boolean.
     */
    @SerializedName("line_post_first_item_as_image")
    private String linePostFirstItemAsImage;
    @SerializedName("list_divider")
    private String listDivider;
    @SerializedName("space_between")
    private String spaceBetween;
    @SerializedName("theme")
    private String theme;

    public String getAspectRatio() { return aspectRatio; }
    public String getBackgroundColor() { return backgroundColor; }
    public String getGridWidth() { return gridWidth; }
    public String getGridWidthMobile() { return gridWidthMobile; }
    public String getLinePostExtremeCardBgColor() { return linePostExtremeCardBgColor; }
    public String getLinePostExtremeCardTxtColor() { return linePostExtremeCardTxtColor; }
    public String getLinePostFirstItemAsImage() { return linePostFirstItemAsImage; }
    public String getListDivider() { return listDivider; }
    public String getSpaceBetween() { return spaceBetween; }
    public String getTheme() { return theme; }
}
