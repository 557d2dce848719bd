/*
 * fromJson reads one audio row's settings through JsonUtil, and toJsonArray writes a list of them
 * back as a JSON array with a default Gson, so rows can be passed on as text. All settings, sizes
 * and colours included, are strings as sent.
 */
package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import ir.almelix.mpapp.models.JsonUtil;
import java.util.List;

/**
 * Settings of a "audio" row of a post or page, parsed from that row's JSON.
 */
public class AudioVal {

    /**
     * The audio url is kept as sent and is not checked here.
     */
    @SerializedName("audio_url")
    private String audioUrl;
    @SerializedName("background_color")
    private String backgroundColor;
    @SerializedName("color")
    private String color;
    @SerializedName("margin")
    private String margin;
    @SerializedName("margin_bottom")
    private String marginBottom;
    @SerializedName("radius")
    private String radius;
    @SerializedName("text_color")
    private String textColor;
    @SerializedName("text_weight")
    private String textWeight;
    @SerializedName("title")
    private String title;

    public static AudioVal fromJson(String json) {
        return (AudioVal) JsonUtil.fromJson(AudioVal.class, json);
    }
    /**
     * An empty list gives "[]", each element's null fields are left out, and a null list gives the
     * text null.
     */
    public static String toJsonArray(List<AudioVal> list) {
        return new Gson().toJson(list);
    }

    public String getAudioUrl() { return audioUrl; }
    public String getBackgroundColor() { return backgroundColor; }
    public String getColor() { return color; }
    public String getMargin() { return margin; }
    public String getMarginBottom() { return marginBottom; }
    public String getRadius() { return radius; }
    public String getTextColor() { return textColor; }
    public String getTextWeight() { return textWeight; }
    public String getTitle() { return title; }
}
