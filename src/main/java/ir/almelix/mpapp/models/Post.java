/*
 * Models a post as the server sends it, read as one object through JsonUtil or as a list through
 * Gson. toJson writes it back with the same key names, so a Post can be serialized and parsed
 * again. Apart from setIsUserFav, every field stays as parsed.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import java.util.List;

/**
 * A post (article, product, page or intent) as sent by the server.
 */
public class Post {

    @SerializedName("background")
    private String background;
    @SerializedName("background_color")
    private String backgroundColor;
    /**
     * The int fields default to 0 when their key is missing, while the String fields and
     * dependedQuizData stay null.
     */
    @SerializedName("cat_id")
    private int catId;
    /**
     * comments and commentsCount come from two separate keys, and this class does not link them.
     */
    @SerializedName("comments")
    private int comments;
    @SerializedName("comments_count")
    private int commentsCount;
    @SerializedName("data")
    private String data;
    @SerializedName("data_preview")
    private String dataPreview;
    @SerializedName("date")
    private String date;
    @SerializedName("date_updated")
    private String dateUpdated;
    @SerializedName("depend_on_quiz")
    private int dependOnQuiz;
    /**
     * Gson builds this nested Quiz from the JSON object under this key. It stays null when the key
     * is absent or null.
     */
    @SerializedName("depended_quiz_data")
    private Quiz dependedQuizData;
    @SerializedName("hide_like_view_dates")
    private int hideLikeViewDates;
    @SerializedName("hide_option_menu")
    private int hideOptionMenu;
    @SerializedName("id")
    private int id;
    @SerializedName("image")
    private String image;
    @SerializedName("intent_data")
    private String intentData;
    @SerializedName("intent_opener_only")
    private int intentOpenerOnly;
    @SerializedName("intent_type")
    private String intentType;
    /**
     * Unlike dependOnQuiz, this is a String, so it keeps the server's text as sent and reads null
     * when absent.
     */
    @SerializedName("is_depended_quiz_passed")
    private String isDependedQuizPassed;
    @SerializedName("is_under_construction")
    private int isUnderConstruction;
    @SerializedName("is_user_fav")
    private int isUserFav;
    @SerializedName("like_counter")
    private int likeCounter;
    @SerializedName("only_for_logedin_users")
    private int onlyForLogedinUsers;
    @SerializedName("open_with_interstitial_ad")
    private int openWithInterstitialAd;
    @SerializedName("openwith_rewarded_ad")
    private int openwithRewardedAd;
    @SerializedName("password_protected")
    private String passwordProtected;
    @SerializedName("pp_amazing_discount_deadline")
    private String ppAmazingDiscountDeadline;
    @SerializedName("pp_is_amazing_discount")
    private int ppIsAmazingDiscount;
    @SerializedName("pp_type")
    private String ppType;
    /**
     * price and priceOff are ints here, unlike the String amounts in Order and Purchase. A
     * fractional or out-of-range number under these keys makes Gson throw a JsonSyntaxException
     * instead of rounding.
     */
    @SerializedName("price")
    private int price;
    @SerializedName("price_off")
    private int priceOff;
    @SerializedName("show_find_in_page_by_default")
    private int showFindInPageByDefault;
    @SerializedName("single_buy")
    private int singleBuy;
    @SerializedName("subscribe_ids")
    private String subscribeIds;
    @SerializedName("summary")
    private String summary;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;
    @SerializedName("view_counter")
    private int viewCounter;

    /**
     * Casts JsonUtil's Object result, which is a Post because Post.class is passed. Null input
     * returns null.
     */
    public static Post fromJson(String json) {
        return (Post) JsonUtil.fromJson(Post.class, json);
    }
    /**
     * The TypeToken keeps the element type so each entry is a Post, not a generic map.
     */
    public static List<Post> fromJsonArray(String json) {
        return (List) new Gson().fromJson(json,
                new TypeToken<List<Post>>(){}.getType());
    }
    /**
     * Serializes with the same annotated keys used for reading, so fromJson can rebuild the post.
     * Default Gson drops null fields, so null strings are absent from the output. The output
     * carries the current isUserFav, including any change made through setIsUserFav.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    public String getBackground() { return background; }
    public String getBackgroundColor() { return backgroundColor; }
    public int getCatId() { return catId; }
    public int getComments() { return comments; }
    public int getCommentsCount() { return commentsCount; }
    public String getData() { return data; }
    public String getDataPreview() { return dataPreview; }
    public String getDate() { return date; }
    public String getDateUpdated() { return dateUpdated; }
    public int getDependOnQuiz() { return dependOnQuiz; }
    public Quiz getDependedQuizData() { return dependedQuizData; }
    public int getHideLikeViewDates() { return hideLikeViewDates; }
    public int getHideOptionMenu() { return hideOptionMenu; }
    public int getId() { return id; }
    public String getImage() { return image; }
    public String getIntentData() { return intentData; }
    public int getIntentOpenerOnly() { return intentOpenerOnly; }
    public String getIntentType() { return intentType; }
    public String getIsDependedQuizPassed() { return isDependedQuizPassed; }
    public int getIsUnderConstruction() { return isUnderConstruction; }
    public int getIsUserFav() { return isUserFav; }
    /**
     * This is the only setter, so a caller can change the favourite value in memory; nothing is
     * sent anywhere from here.
     */
    public void setIsUserFav(int value) { this.isUserFav = value; }
    public int getLikeCounter() { return likeCounter; }
    public int getOnlyForLogedinUsers() { return onlyForLogedinUsers; }
    public int getOpenWithInterstitialAd() { return openWithInterstitialAd; }
    public int getOpenwithRewardedAd() { return openwithRewardedAd; }
    public String getPasswordProtected() { return passwordProtected; }
    public String getPpAmazingDiscountDeadline() { return ppAmazingDiscountDeadline; }
    public int getPpIsAmazingDiscount() { return ppIsAmazingDiscount; }
    public String getPpType() { return ppType; }
    public int getPrice() { return price; }
    public int getPriceOff() { return priceOff; }
    public int getShowFindInPageByDefault() { return showFindInPageByDefault; }
    public int getSingleBuy() { return singleBuy; }
    public String getSubscribeIds() { return subscribeIds; }
    public String getSummary() { return summary; }
    public String getTitle() { return title; }
    public String getType() { return type; }
    public int getViewCounter() { return viewCounter; }
}
