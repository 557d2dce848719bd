/*
 * Runs a search over posts and categories and shows the results. onCreate binds views by hand,
 * styles them from the config and creates the online data object. The key and icon listeners are
 * attached only when that object's connection completes, so no search can start earlier.
 * performSearch is the single entry point: it checks the query, refuses a second concurrent
 * search, switches the views to loading and hands the query to SearchResultsCallback. The
 * searching flag is the state shared between performSearch and that callback.
 */
package ir.almelix.mpapp.activities;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.adapters.SearchResultsAdapter;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import session.SessionManager;
import storage.PreferenceManager2;

/**
 * Search: the text of the box is searched in the posts and categories (Enter or the search icon),
 * and the results list both, with the query marked in their titles. A post opens the post screen,
 * a category the category screen.
 */
public class SearchActivity extends AppCompatActivity {

    /**
     * The views of activity_search.
     */
    public static final class Binding {
        public LinearLayout rootLayout;
        public LinearLayout actionbar;
        public IconicsImageView backIcon;
        public EditText searchBox;
        public IconicsImageView searchIcon;
        public FrameLayout contentLayout;
        public RecyclerView resultsList;
        public LinearLayout loadingView;
        public AVLoadingIndicatorView loading;
        public LinearLayout notFoundLayout;
        public IconicsImageView notFoundIcon;
        public TextView notFoundText;
        public CoordinatorLayout messageContainer;
    }

    /**
     * All three names are set to this same activity in onCreate.
     */
    public SearchActivity activity, hostActivity, context;
    public Binding binding;
    public SessionManager sessionManager;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    public FontLoader fontLoader;
    public boolean darkTheme;
    /**
     * This is the connection every search uses; performSearch can be reached only after its setup
     * has completed, because the listeners that call it are attached in onComplete.
     */
    public OnlineDAO onlineDao;
    /**
     * Reads the user's subscribe orders, for the pro tags of the results.
     */
    public NativeStringParser ordersData;
    /**
     * The box whose text is searched.
     */
    public EditText searchQuery;
    /**
     * Set while a search runs; the result clears it.
     */
    public boolean searching;
    public SearchResultsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = hostActivity = context = this;
        sessionManager = new SessionManager(this);
        rootConfig = sessionManager.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        fontLoader = new FontLoader(this);
        darkTheme = new PreferenceManager2(this).isDarkTheme();

        setContentView(R.layout.activity_search);
        binding = new Binding();
        binding.rootLayout = findViewById(R.id.root_layout);
        binding.actionbar = findViewById(R.id.actionbar);
        binding.backIcon = findViewById(R.id.back_icon);
        binding.searchBox = findViewById(R.id.search_box);
        binding.searchIcon = findViewById(R.id.search_icon);
        binding.contentLayout = findViewById(R.id.content_layout);
        binding.resultsList = findViewById(R.id.results_list);
        binding.loadingView = findViewById(R.id.loading_view);
        binding.loading = findViewById(R.id.loading);
        binding.notFoundLayout = findViewById(R.id.not_found_layout);
        binding.notFoundIcon = findViewById(R.id.not_found_icon);
        binding.notFoundText = findViewById(R.id.not_found_text);
        binding.messageContainer = findViewById(R.id.message_container);
        // performSearch reads whichever EditText it is given; this alias points at the same search
        // box.
        searchQuery = binding.searchBox;

        // The search box takes the place of a title in the action bar styling.
        AppUtil.styleActionBar(this, appConfig, fontLoader, darkTheme, binding.backIcon, binding.searchBox, binding.actionbar);
        binding.backIcon.setOnClickListener(new SearchFinishAction(this));
        binding.rootLayout.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, this, darkTheme, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        binding.loading.setIndicator(appConfig.getLoadingModel());
        LoadingIndicatorStyler.apply(appConfig, binding.loading);
        binding.notFoundIcon.setIcon(AppUtil.getIcon(appConfig.getNothingFoundIconCode()));
        binding.notFoundIcon.setColorFilter(AppUtil.resolveColor(this, appConfig.getNothingFoundIconColor(), darkTheme, 1), PorterDuff.Mode.SRC_IN);
        binding.notFoundText.setText(appText.getNothingFound());
        binding.notFoundText.setTextColor(AppUtil.resolveColor(this, appConfig.getNothingFoundTextColor(), darkTheme, 2));
        // Both views start hidden, so before the first search neither a spinner nor the
        // nothing-found message shows.
        binding.loadingView.setVisibility(View.GONE);
        binding.notFoundLayout.setVisibility(View.GONE);

        // Searching is possible once the connection is set up.
        onlineDao = new OnlineDAO(appText, appConfig, this, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                // The parser is created here because it takes the connection, which is ready only
                // now.
                ordersData = new NativeStringParser(activity, onlineDao);
                binding.searchBox.setOnKeyListener(new SearchKeyListener(activity));
                binding.searchIcon.setOnClickListener(new SearchFinishAction2(activity));
            }

            @Override
            public void onError(String error) {
                AppUtil.showToast(activity, "Error: " + error);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sessionManager.close();
    }

    /**
     * Searches the text of the box. An empty box shows the code's message instead, unless silent;
     * while a search runs, another is not started.
     */
    public static void performSearch(SearchActivity a, EditText input, boolean silent) {
        // The text is trimmed, so a box holding only spaces counts as empty: "  news " searches
        // "news", while "   " shows the message.
        String query = input.getText().toString().trim();
        if (query.isEmpty()) {
            if (!silent) {
                AppUtil.showSnackbar(a.appConfig, a, a.binding.messageContainer, a.appText.getFieldsCantBeEmpty());
            }
            return;
        }
        // This check comes after the empty test, so an empty query still shows the message even
        // while a search runs.
        if (a.searching) return;
        a.searching = true;
        // Both outcome views are hidden and loading is shown, so earlier results never sit beside
        // the spinner.
        a.binding.resultsList.setVisibility(View.GONE);
        a.binding.notFoundLayout.setVisibility(View.GONE);
        a.binding.loadingView.setVisibility(View.VISIBLE);
        // The query travels with the callback, so the result is tied to the text that was searched
        // rather than to whatever the box holds by then.
        a.onlineDao.searchPostsAndCats(query, new SearchResultsCallback(a, query));
    }
}
