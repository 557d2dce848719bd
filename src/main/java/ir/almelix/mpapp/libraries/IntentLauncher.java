/*
 * Maps a numeric intent code, given as a string, to one Android action. Code 1 opens a URL in an
 * outside app, four account codes start a screen for a result, and the rest start a screen with
 * the data as an extra. A screen builds one launcher with its activity, a view for feedback, the
 * session and the root config, then calls launch for each tapped item.
 */
package ir.almelix.mpapp.libraries;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.activities.ActiveSessionsActivity;
import ir.almelix.mpapp.activities.CartActivity;
import ir.almelix.mpapp.activities.ContactUsActivity;
import ir.almelix.mpapp.activities.CategoriesActivity;
import ir.almelix.mpapp.activities.EditProfileActivity;
import ir.almelix.mpapp.activities.FavoriteActivity;
import ir.almelix.mpapp.activities.FormOrdersListActivity;
import ir.almelix.mpapp.activities.GalleryActivity;
import ir.almelix.mpapp.activities.IntroSliderActivity;
import ir.almelix.mpapp.activities.LogOutDialogActivity;
import ir.almelix.mpapp.activities.PDFViewActivity;
import ir.almelix.mpapp.activities.CommentsActivity;
import ir.almelix.mpapp.activities.DonateActivity;
import ir.almelix.mpapp.activities.DownloadDialogActivity;
import ir.almelix.mpapp.activities.OrdersListActivity;
import ir.almelix.mpapp.activities.PostListByTypeActivity;
import ir.almelix.mpapp.activities.QuizActivity;
import ir.almelix.mpapp.activities.PurchaseHistoryActivity;
import ir.almelix.mpapp.activities.SearchActivity;
import ir.almelix.mpapp.activities.SettingsActivity;
import ir.almelix.mpapp.activities.SubscribesActivity;
import ir.almelix.mpapp.activities.TicketsActivity;
import ir.almelix.mpapp.activities.VideoAparatStreamActivity;
import ir.almelix.mpapp.activities.VideoStreamActivity;
import ir.almelix.mpapp.activities.WalletActivity;
import ir.almelix.mpapp.activities.WebViewActivity;
import ir.almelix.mpapp.models.RootConfig;
import session.SessionManager;

/**
 * Routes an intent type code and its data, as sent by the server (drawer, bottom bar, slides,
 * buttons) or fixed by the caller, to a screen or an outside action.
 * <p>
 * "" and "0" mean "no intent" and do nothing. A code with no target here shows a message on
 * the container; each screen's code is added here as the screen comes into the build (comments:
 * "119" with the post id as "post_id").
 */
public class IntentLauncher {
    /**
     * Serves as the anchor view for the snackbar that reports an unsupported code.
     */
    public final View container;
    public final Activity activity;
    public final SessionManager session;
    /**
     * Only its app config is read, and it is passed to showSnackbar together with the message.
     */
    public final RootConfig rootConfig;

    public IntentLauncher(View container, Activity activity, SessionManager session, RootConfig rootConfig) {
        this.container = container;
        this.activity = activity;
        this.session = session;
        this.rootConfig = rootConfig;
    }

    /**
     * type must be non-null because it is trimmed. Codes 1, 110, 120, 121, 123, 124, 126 and 141
     * trim data, so they need it non-null. Codes 100, 101, 104, 119 and 122 pass data on exactly
     * as given.
     */
    public void launch(String type, String data) {
        // The code is trimmed before matching, so " 124 " selects the video case. Codes are
        // matched as whole strings, so the order of the cases has no effect.
        switch (type.trim()) {
            case "":
            case "0":
                break;
            case "1":
                // Opens the URL outside the app.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.trim())));
                break;
            case "105":
                // The account: sign-up and log-in, or the profile of a signed-in user. A sign-in
                // rebuilds the launching screen (AppUtil.handleActivityResult).
                activity.startActivityForResult(new Intent(activity, AccountActivity.class), AppUtil.REQUEST_SESSION_CHANGE);
                break;
            case "140":
                // The profile: name, email and phone.
                activity.startActivityForResult(new Intent(activity, EditProfileActivity.class), AppUtil.REQUEST_SESSION_CHANGE);
                break;
            case "141":
                // The favourites; data "product" lists the favourite products.
                Intent favorites = new Intent(activity, FavoriteActivity.class);
                // Any other data, including an empty string, opens the favourites without the
                // for_products flag.
                if (data.trim().equals("product")) {
                    favorites.putExtra("for_products", "1");
                }
                activity.startActivity(favorites);
                break;
            case "142":
                // The devices the user is signed in on.
                activity.startActivityForResult(new Intent(activity, ActiveSessionsActivity.class), AppUtil.REQUEST_SESSION_CHANGE);
                break;
            case "144":
                // The user's form orders; a tapped order opens its page.
                activity.startActivity(new Intent(activity, FormOrdersListActivity.class));
                break;
            case "143":
                // Log-out.
                activity.startActivityForResult(new Intent(activity, LogOutDialogActivity.class), AppUtil.REQUEST_SESSION_CHANGE);
                break;
            case "100":
                // A category; the data is its id.
                activity.startActivity(new Intent(activity, CategoriesActivity.class).putExtra("cat_id", data));
                break;
            case "101":
                // The posts of one type; the data is the type ("post", "product" ...).
                activity.startActivity(new Intent(activity, PostListByTypeActivity.class).putExtra("type", data));
                break;
            case "102":
                // Search in the posts and categories.
                activity.startActivity(new Intent(activity, SearchActivity.class));
                break;
            case "119":
                // A post's comments; the data is the post id.
                activity.startActivity(new Intent(activity, CommentsActivity.class).putExtra("post_id", data));
                break;
            case "110":
                // A quiz to take; the data is its id.
                activity.startActivity(new Intent(activity, QuizActivity.class).putExtra("quiz_id", data.trim()));
                break;
            case "104":
                // The subscriptions to buy; the data is the JSON array of the ids a post needs.
                activity.startActivity(new Intent(activity, SubscribesActivity.class).putExtra("subscribe_ids", data));
                break;
            case "130":
                // The wallet: its balance and top-ups.
                activity.startActivity(new Intent(activity, WalletActivity.class));
                break;
            case "131":
                // The donations.
                activity.startActivity(new Intent(activity, DonateActivity.class));
                break;
            case "120":
                // Downloads the file at the URL into the Downloads folder.
                activity.startActivity(new Intent(activity, DownloadDialogActivity.class).putExtra("url", data.trim()));
                break;
            case "121":
                // A web page inside the app; the data is its URL.
                activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", data.trim()));
                break;
            case "122":
                // A gallery; the data is the JSON array of its images, each {"url": ...}.
                activity.startActivity(new Intent(activity, GalleryActivity.class).putExtra("data", data));
                break;
            case "123":
                // A PDF; the data is its URL.
                activity.startActivity(new Intent(activity, PDFViewActivity.class).putExtra("url", data.trim()));
                break;
            case "124":
                // A video played full screen; the data is its URL.
                activity.startActivity(new Intent(activity, VideoStreamActivity.class).putExtra("url", data.trim()));
                break;
            case "126":
                // An aparat video full screen; the data is the video's hash.
                activity.startActivity(new Intent(activity, VideoAparatStreamActivity.class).putExtra("video_id", data.trim()));
                break;
            case "125":
                // The app intro: the config's intro pages.
                activity.startActivity(new Intent(activity, IntroSliderActivity.class));
                break;
            case "127":
                // The settings: theme, screen and font.
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                break;
            case "128":
                // The cart: its items, the shipping address, then the order and its payment.
                activity.startActivity(new Intent(activity, CartActivity.class));
                break;
            case "129":
                // The user's shop orders; a tapped order opens its page.
                activity.startActivity(new Intent(activity, OrdersListActivity.class));
                break;
            case "132":
                // The user's purchase history.
                activity.startActivity(new Intent(activity, PurchaseHistoryActivity.class));
                break;
            case "133":
                // The user's support tickets.
                activity.startActivity(new Intent(activity, TicketsActivity.class));
                break;
            case "134":
                // The contact-us form.
                activity.startActivity(new Intent(activity, ContactUsActivity.class));
                break;
            default:
                // An unknown code throws nothing: a snackbar on the container names the trimmed
                // code, so a type of "999 " shows [999].
                AppUtil.showSnackbar(rootConfig.getAppConfig(), activity, container,
                        "Intent Type Not Supported: [" + type.trim() + "]");
                break;
        }
    }
}
