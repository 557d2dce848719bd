/*
 * Hosts a stack of CategoriesFragment screens on the support fragment manager and keeps the
 * breadcrumb row in step with that back stack. onCreate reads the config, binds the shared views
 * and styles the action bar, and only then loads the first category, because the fragments fill
 * binding as they are shown. binding, appConfig and visitedCategories are public so the fragments
 * can read and write them. openFragment is static and takes the activity, so a fragment can open a
 * subcategory through it.
 */
package ir.almelix.mpapp.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.mikepenz.iconics.view.IconicsImageView;

import app.categories.ui.CategoriesFragment;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.CategoriesItem;
import session.SessionManager;
import storage.PreferenceManager2;

import java.util.HashMap;

/**
 * The category screen, started with the category id in "cat_id" (IntentLauncher code "100"; no
 * id opens the first top-level category). Each category opened, the first and then every
 * subcategory tapped, is a CategoriesFragment shown in place of the one before; it sets the title
 * and the action icon and adds its crumb to the breadcrumb row. Back brings the one before again.
 */
public class CategoriesActivity extends AppCompatActivity {

    /**
     * The views of activity_categories that the fragments fill.
     */
    public static final class Binding {
        public LinearLayout actionbar;
        public IconicsImageView backIcon;
        public TextView titleView;
        public IconicsImageView actionIcon;
        public LinearLayout breadcrumbLayout;
    }

    public Binding binding;
    public AppConfig appConfig;
    /**
     * Every category shown so far, by id, as the fragments first met it.
     */
    public final HashMap<Integer, CategoriesItem> visitedCategories = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The session is opened only to read the root config and is closed at once; nothing else
        // here keeps it.
        super.onCreate(savedInstanceState);
        SessionManager session = new SessionManager(this);
        appConfig = session.getRootConfig().getAppConfig();
        session.close();

        setContentView(R.layout.activity_categories);
        binding = new Binding();
        binding.actionbar = findViewById(R.id.actionbar);
        binding.backIcon = findViewById(R.id.back_icon);
        binding.titleView = findViewById(R.id.title_view);
        binding.actionIcon = findViewById(R.id.action_icon);
        binding.breadcrumbLayout = findViewById(R.id.breadcrumb_layout);
        AppUtil.styleActionBar(this, appConfig, new FontLoader(this), new PreferenceManager2(this).isDarkTheme(),
                binding.backIcon, binding.titleView, binding.actionbar);
        // The back icon runs the same crumb-aware Back logic as the system Back button, not a
        // plain finish.
        binding.backIcon.setOnClickListener(v -> onBackPressed());

        // This comes last, after binding and appConfig are set, because the first fragment reads
        // both.
        loadCategories();
    }

    /**
     * Opens the category of the intent afresh, without the categories opened after it.
     */
    public void loadCategories() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so the stack is empty before
        // the first category is added again.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // The crumbs are cleared with the stack, since the new first fragment adds its own crumb.
        binding.breadcrumbLayout.removeAllViews();
        CategoriesFragment fragment = new CategoriesFragment();
        fragment.categoryId = AppUtil.toInt(getIntent().getStringExtra("cat_id"));
        openFragment(appConfig, this, fragment);
    }

    /**
     * Shows the fragment in place of the current one, which Back brings again.
     */
    public static void openFragment(AppConfig appConfig, CategoriesActivity activity, CategoriesFragment fragment) {
        // Even the first category is added to the back stack, so one open category gives a count
        // of 1; onBackPressed relies on that.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Back closes the last category opened, with its crumb. The category before it adds its crumb
     * anew when it is shown again, so its old crumb goes too. From the first category, Back closes
     * the screen.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fragments = getSupportFragmentManager();
        // This relies on each open category having exactly one crumb: A, B and C open give count 3
        // and crumbs A, B, C; Back removes B and C, pops to B, and B adds its crumb again, giving
        // A, B.
        if (fragments.getBackStackEntryCount() > 1) {
            binding.breadcrumbLayout.removeViews(binding.breadcrumbLayout.getChildCount() - 2, 2);
            fragments.popBackStackImmediate();
        } else {
            finish();
        }
    }
}
