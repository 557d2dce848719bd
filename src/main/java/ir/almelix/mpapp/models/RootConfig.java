/*
 * Gson maps the top-level config object onto these fields, one per key, and fills the nested types
 * from their own SerializedName keys. fromJson reads the response through JsonUtil, and toJson
 * writes the whole tree back with a default Gson, so a config can be stored as text and read
 * again. setUserObject is the only mutator here: replacing the user and then calling toJson writes
 * the new user with the rest unchanged.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The whole config response: settings, texts, menus, categories, the signed-in user and
 * their purchases and subscriptions.
 */
public class RootConfig {

    @SerializedName("app_config")
    private AppConfig appConfig;
    @SerializedName("app_text")
    private AppText appText;
    @SerializedName("bottombar_items")
    private List<BottombarItemsItem> bottombarItems;
    @SerializedName("categories")
    private List<CategoriesItem> categories;
    @SerializedName("donates")
    private List<DonatesItem> donates;
    /**
     * An int, so a response without force_logout reads as 0; any other value is kept as the server
     * sent it.
     */
    @SerializedName("force_logout")
    private int forceLogout;
    @SerializedName("homepage_android")
    private String homepageAndroid;
    @SerializedName("intro_items")
    private List<IntroItemsItem> introItems;
    @SerializedName("navdrawer_items")
    private List<NavdrawerItemsItem> navdrawerItems;
    /**
     * purchases and subscribe_orders are kept as strings and are not parsed here, unlike the list
     * fields around them.
     */
    @SerializedName("purchases")
    private String purchases;
    @SerializedName("subscribe_orders")
    private String subscribeOrders;
    @SerializedName("subscribes")
    private List<SubscribesItem> subscribes;
    @SerializedName("user_object")
    private UserObject userObject;
    @SerializedName("wallet")
    private List<WalletItem> wallet;

    public static RootConfig fromJson(String json) {
        return (RootConfig) JsonUtil.fromJson(RootConfig.class, json);
    }
    public String toJson() {
        return new Gson().toJson(this);
    }

    public AppConfig getAppConfig() { return appConfig; }
    public AppText getAppText() { return appText; }
    public List<BottombarItemsItem> getBottombarItems() { return bottombarItems; }
    public List<CategoriesItem> getCategories() { return categories; }
    public List<DonatesItem> getDonates() { return donates; }
    public int getForceLogout() { return forceLogout; }
    public String getHomepageAndroid() { return homepageAndroid; }
    public List<IntroItemsItem> getIntroItems() { return introItems; }
    public List<NavdrawerItemsItem> getNavdrawerItems() { return navdrawerItems; }
    public String getPurchases() { return purchases; }
    public String getSubscribeOrders() { return subscribeOrders; }
    public List<SubscribesItem> getSubscribes() { return subscribes; }
    public UserObject getUserObject() { return userObject; }
    /**
     * Stores the reference it is given; a null value makes toJson leave the user_object key out,
     * by Gson's default.
     */
    public void setUserObject(UserObject value) { this.userObject = value; }
    public List<WalletItem> getWallet() { return wallet; }
}
