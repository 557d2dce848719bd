/*
 * Finds the drawer's ten views under an already inflated root and stores them in final fields. The
 * private constructor sends every lookup through find, so bind either returns a binding with all
 * fields set or throws. Once bind returns, no field is null. Lookups run in field order, so the
 * error message names the first absent view even if later ones are also missing.
 */
package app.activities.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;
import views.ViewFinder;

/**
 * Views of the home screen's navigation drawer in activity_main. drawerRoot is the drawer child
 * of the DrawerLayout.
 */
public final class NavDrawerBinding {

    public final ScrollView drawerRoot;
    public final ImageView navImage;
    public final TextView navTitle;
    public final IconicsImageView nightSwitcher;
    public final LinearLayout accountBox;
    public final IconicsImageView accountIcon;
    public final TextView accountNameText;
    public final TextView accountText;
    public final TextView accountBtn;
    public final LinearLayout navItemsHolder;

    /**
     * Each find call infers its return type from the field it is assigned to. Because the cast
     * inside find is unchecked, a view of the wrong class throws ClassCastException at the
     * assignment here, not the missing-view error.
     */
    private NavDrawerBinding(View root) {
        drawerRoot = find(root, R.id.drawer_root);
        navImage = find(root, R.id.nav_image);
        navTitle = find(root, R.id.nav_title);
        nightSwitcher = find(root, R.id.night_switcher);
        accountBox = find(root, R.id.account_box);
        accountIcon = find(root, R.id.account_icon);
        accountNameText = find(root, R.id.account_name_text);
        accountText = find(root, R.id.account_text);
        accountBtn = find(root, R.id.account_btn);
        navItemsHolder = find(root, R.id.nav_items_holder);
    }

    /**
     * Looks up this part's views under the given root, which is already inflated.
     */
    public static NavDrawerBinding bind(View root) {
        return new NavDrawerBinding(root);
    }

    /**
     * Finds a required view. A missing one aborts with the id's full resource name.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = ViewFinder.findChildViewById(id, root);
        if (view == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return (T) view;
    }

}
