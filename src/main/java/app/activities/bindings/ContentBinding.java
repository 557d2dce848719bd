/*
 * Resolves the home screen's views from an activity_main root that the caller has already
 * inflated, so the activity can read them as final fields. bind is the entry point. The private
 * constructor looks up every id through find in declaration order, so the first missing id aborts
 * with its resource name and no partial binding escapes. The fields cover the action bar, the
 * swipe-refreshable main frame, a five-slot bottom bar, the under-construction view and three
 * splash variants.
 */
package app.activities.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;
import views.ViewFinder;

/**
 * Views of the home screen's content part in activity_main: action bar, bottom bar, the
 * swipe-refreshable main frame, the splash screens and the under-construction view.
 */
public final class ContentBinding {

    public final LinearLayout actionbar;
    public final IconicsImageView menuIcon;
    public final TextView actionbarTitle;
    public final ImageView actionbarImg;
    /**
     * There are three action bar icons, each paired with the bubble of matching suffix: bubble
     * with actionbarIcon, bubble2 with actionbarIcon2, and bubble3 with actionbarIcon3.
     */
    public final IconicsImageView actionbarIcon;
    public final TextView bubble;
    public final IconicsImageView actionbarIcon2;
    public final TextView bubble2;
    public final IconicsImageView actionbarIcon3;
    public final TextView bubble3;
    public final LinearLayout realHomePage;
    /**
     * Only the views are resolved here. Refresh listeners and frame content are left to the
     * caller.
     */
    public final SwipeRefreshLayout swipeLayout;
    public final FrameLayout mainFrame;
    public final ImageView mainMenuBackgroundImage;
    public final LinearLayout mainMenuRoot;
    public final FrameLayout bottombar;
    public final View bottombarBackground;
    /**
     * The bottom bar slots, numbered 1 to 5, follow one pattern: a layout, an icon, a label and a
     * bubble, found by the ids b<n>_layout, b<n>_ic, b<n>_text and b<n>_bubble.
     */
    public final LinearLayout b1Layout;
    public final IconicsImageView b1Ic;
    public final TextView b1Text;
    public final TextView b1Bubble;
    public final LinearLayout b2Layout;
    /**
     * Only slots 2 and 3 also have a frame view. Giving another slot a frame means adding both a
     * field and a lookup.
     */
    public final FrameLayout b2Frame;
    public final IconicsImageView b2Ic;
    public final TextView b2Text;
    public final TextView b2Bubble;
    public final LinearLayout b3Layout;
    public final FrameLayout b3Frame;
    public final IconicsImageView b3Ic;
    public final TextView b3Text;
    public final TextView b3Bubble;
    public final LinearLayout b4Layout;
    public final IconicsImageView b4Ic;
    public final TextView b4Text;
    public final TextView b4Bubble;
    public final LinearLayout b5Layout;
    public final IconicsImageView b5Ic;
    public final TextView b5Text;
    public final TextView b5Bubble;
    /**
     * The under-construction view, its icon, texts and two buttons are looked up on every bind,
     * even while the view stays hidden. Removing any of them from the layout breaks binding.
     */
    public final LinearLayout appUnderConstructView;
    public final IconicsImageView appUnderConstructIcon;
    public final TextView appUnderConstructHeader;
    public final TextView appUnderConstructDesc;
    public final TextView appUnderConstructLoginBtn;
    public final TextView appUnderConstructExitBtn;
    /**
     * Splash views: splash1, splash2 with its background, splashFullscreen and splashSimple. Each
     * is a separate required id.
     */
    public final FrameLayout splash2;
    public final LinearLayout splash1;
    public final FrameLayout splashFullscreen;
    public final ImageView splash2Background;
    /**
     * There are two loading sets. The first is loadingViews, loadingText and loading; the second
     * is loadingTextS and loadingS, found by ids ending in _s. The two sets are different views.
     */
    public final LinearLayout loadingViews;
    public final TextView loadingText;
    public final AVLoadingIndicatorView loading;
    public final LinearLayout splashSimple;
    public final TextView appName;
    public final TextView loadingTextS;
    public final AVLoadingIndicatorView loadingS;

    /**
     * The cast happens at each assignment, through the field's type, so a view whose class does
     * not match its field fails with ClassCastException during construction.
     */
    private ContentBinding(View root) {
        actionbar = find(root, R.id.actionbar);
        menuIcon = find(root, R.id.menu_icon);
        actionbarTitle = find(root, R.id.actionbar_title);
        actionbarImg = find(root, R.id.actionbar_img);
        actionbarIcon = find(root, R.id.actionbar_icon);
        bubble = find(root, R.id.bubble);
        actionbarIcon2 = find(root, R.id.actionbar_icon2);
        bubble2 = find(root, R.id.bubble2);
        actionbarIcon3 = find(root, R.id.actionbar_icon3);
        bubble3 = find(root, R.id.bubble3);
        realHomePage = find(root, R.id.real_home_page);
        swipeLayout = find(root, R.id.swipe_layout);
        mainFrame = find(root, R.id.main_frame);
        mainMenuBackgroundImage = find(root, R.id.main_menu_background_image);
        mainMenuRoot = find(root, R.id.main_menu_root);
        bottombar = find(root, R.id.bottombar);
        bottombarBackground = find(root, R.id.bottombar_background);
        b1Layout = find(root, R.id.b1_layout);
        b1Ic = find(root, R.id.b1_ic);
        b1Text = find(root, R.id.b1_text);
        b1Bubble = find(root, R.id.b1_bubble);
        b2Layout = find(root, R.id.b2_layout);
        b2Frame = find(root, R.id.b2_frame);
        b2Ic = find(root, R.id.b2_ic);
        b2Text = find(root, R.id.b2_text);
        b2Bubble = find(root, R.id.b2_bubble);
        b3Layout = find(root, R.id.b3_layout);
        b3Frame = find(root, R.id.b3_frame);
        b3Ic = find(root, R.id.b3_ic);
        b3Text = find(root, R.id.b3_text);
        b3Bubble = find(root, R.id.b3_bubble);
        b4Layout = find(root, R.id.b4_layout);
        b4Ic = find(root, R.id.b4_ic);
        b4Text = find(root, R.id.b4_text);
        b4Bubble = find(root, R.id.b4_bubble);
        b5Layout = find(root, R.id.b5_layout);
        b5Ic = find(root, R.id.b5_ic);
        b5Text = find(root, R.id.b5_text);
        b5Bubble = find(root, R.id.b5_bubble);
        appUnderConstructView = find(root, R.id.app_under_construct_view);
        appUnderConstructIcon = find(root, R.id.app_under_construct_icon);
        appUnderConstructHeader = find(root, R.id.app_under_construct_header);
        appUnderConstructDesc = find(root, R.id.app_under_construct_desc);
        appUnderConstructLoginBtn = find(root, R.id.app_under_construct_login_btn);
        appUnderConstructExitBtn = find(root, R.id.app_under_construct_exit_btn);
        splash2 = find(root, R.id.splash2);
        splash1 = find(root, R.id.splash1);
        splashFullscreen = find(root, R.id.splash_fullscreen);
        splash2Background = find(root, R.id.splash2_background);
        loadingViews = find(root, R.id.loading_views);
        loadingText = find(root, R.id.loading_text);
        loading = find(root, R.id.loading);
        splashSimple = find(root, R.id.splash_simple);
        appName = find(root, R.id.app_name);
        loadingTextS = find(root, R.id.loading_text_s);
        loadingS = find(root, R.id.loading_s);
    }

    /**
     * Looks up this part's views under the given root, which is already inflated.
     */
    public static ContentBinding bind(View root) {
        // Does not inflate. The root must already contain every id looked up above, or find throws
        // NullPointerException.
        return new ContentBinding(root);
    }

    /**
     * Finds a required view. A missing one aborts with the id's full resource name.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // The search starts at root, so a null result means the id is absent from this tree.
        // getResourceName turns the int into a package:type/name string for the message.
        View view = ViewFinder.findChildViewById(id, root);
        if (view == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return (T) view;
    }

}
