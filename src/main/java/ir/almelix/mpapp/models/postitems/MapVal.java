/*
 * Holds a map row: latitude, longitude, zoom and view height, plus the margins. fromJson parses
 * these from the row's JSON through JsonUtil.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.annotations.SerializedName;

import ir.almelix.mpapp.models.JsonUtil;

/**
 * Settings of a "map" row of a post or page, parsed from that row's JSON.
 */
public class MapVal {

    /**
     * lat, lon and zoom are strings, so the caller must parse them into numbers before placing the
     * map. A missing key leaves the field null.
     */
    @SerializedName("lat")
    private String lat;
    @SerializedName("lon")
    private String lon;
    @SerializedName("zoom")
    private String zoom;
    @SerializedName("height")
    private String height;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;

    public static MapVal fromJson(String json) {
        return (MapVal) JsonUtil.fromJson(MapVal.class, json);
    }

    public String getLat() { return lat; }
    public String getLon() { return lon; }
    public String getZoom() { return zoom; }
    public String getHeight() { return height; }
    public String getMargin() { return margin; }
    public String getMarginBottom() { return marginBottom; }
}
