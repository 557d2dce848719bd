/*
 * Shows every post of one type as a list. onCreate looks up the views into a Binding and styles
 * them from the app config and theme. Once OnlineDAO reports it is ready, onCreate asks for the
 * type's posts and hands the reply to PostListByTypeLoadCallback. The static renderPosts and
 * showError take the activity as an argument; each hides the loader, then fills the RecyclerView,
 * shows the nothing-found view or shows a snackbar. The session opened in onCreate is closed in
 * onDestroy.
 */
package ir.almelix.mpapp.activities;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.adapters.SearchResultAdapter;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import session.SessionManager;
import storage.PreferenceManager2;

import java.util.List;

/**
 * The posts of one type ("post", "product" ...), started with the type in "type". A tapped post
 * opens the post screen.
 */
public class PostListByTypeActivity extends AppCompatActivity {

    /**
     * The views of activity_post_list_by_type.
     */
    public static final class Binding {
        public LinearLayout rootLayout;
        public LinearLayout actionbar;
        public IconicsImageView backIcon;
        public TextView titleView;
        public AVLoadingIndicatorView loading;
        public LinearLayout nothingFoundView;
        public IconicsImageView nothingFoundIcon;
        public TextView nothingFoundText;
        public RecyclerView recyclerview;
    }

    /**
     * Set to this in onCreate so the anonymous OnlineDAO callback can pass the activity on. The
     * fields are public so that the static renderPosts and showError can reach them through that
     * reference.
     */
    public PostListByTypeActivity activity;
    public Binding binding;
    public SessionManager sessionManager;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    public FontLoader fontLoader;
    public boolean darkTheme;
    public OnlineDAO onlineDao;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        sessionManager = new SessionManager(this);
        rootConfig = sessionManager.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        fontLoader = new FontLoader(this);
        darkTheme = new PreferenceManager2(this).isDarkTheme();
        // The "type" extra is required, because the title line below calls equals on it.
        String type = getIntent().getStringExtra("type");

        setContentView(R.layout.activity_post_list_by_type);
        // Every later step reads its views through binding, so all lookups finish before any
        // styling or callback runs.
        binding = new Binding();
        binding.rootLayout = findViewById(R.id.root_layout);
        binding.actionbar = findViewById(R.id.actionbar);
        binding.backIcon = findViewById(R.id.back_icon);
        binding.titleView = findViewById(R.id.title_view);
        binding.loading = findViewById(R.id.loading);
        binding.nothingFoundView = findViewById(R.id.nothing_found_view);
        binding.nothingFoundIcon = findViewById(R.id.nothing_found_icon);
        binding.nothingFoundText = findViewById(R.id.nothing_found_text);
        binding.recyclerview = findViewById(R.id.recyclerview);

        // The title is the label of the type: products, or posts for any other type.
        binding.titleView.setText(type.equals("product") ? appText.getLabelProduct() : appText.getLabelPost());
        AppUtil.styleActionBar(this, appConfig, fontLoader, darkTheme, binding.backIcon, binding.titleView, binding.actionbar);
        binding.backIcon.setOnClickListener(v -> finish());
        binding.rootLayout.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, this, darkTheme, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        binding.loading.setIndicator(appConfig.getLoadingModel());
        LoadingIndicatorStyler.apply(appConfig, binding.loading);
        binding.nothingFoundIcon.setIcon(AppUtil.getIcon(appConfig.getNothingFoundIconCode()));
        binding.nothingFoundIcon.setColorFilter(AppUtil.resolveColor(this, appConfig.getNothingFoundIconColor(), darkTheme, 1), PorterDuff.Mode.SRC_IN);
        binding.nothingFoundText.setText(appText.getNothingFound());
        binding.nothingFoundText.setTextColor(AppUtil.resolveColor(this, appConfig.getNothingFoundTextColor(), darkTheme, 2));
        // Hidden here and shown only by renderPosts or showError. The loader is not touched in
        // onCreate; those two methods hide it.
        binding.nothingFoundView.setVisibility(View.GONE);

        // The list is requested only from onComplete. On onError only a toast appears and no
        // request is made.
        onlineDao = new OnlineDAO(appText, appConfig, this, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                // Every post of the type, in the server's order.
                onlineDao.getPostListByType(type, "", "", new PostListByTypeLoadCallback(activity, type));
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
        // Closes the SessionManager opened in onCreate, the only one this screen holds.
        sessionManager.close();
    }

    /**
     * Lists the posts loaded for the type, or shows the nothing-found view when there are none.
     */
    public static void renderPosts(PostListByTypeActivity a, List<Post> posts, String type) {
        // Hidden first, so that both outcomes end with the loader gone.
        a.binding.loading.setVisibility(View.GONE);
        // An empty list never builds an adapter, so the RecyclerView stays empty behind the
        // nothing-found view. The list must not be null.
        if (posts.size() == 0) {
            a.binding.nothingFoundView.setVisibility(View.VISIBLE);
            return;
        }
        // The adapter is configured through public fields rather than a constructor, so every
        // field is assigned before setAdapter hands it to the RecyclerView.
        SearchResultAdapter adapter = new SearchResultAdapter();
        adapter.posts = posts;
        adapter.context = a;
        adapter.isDark = a.darkTheme;
        adapter.appConfig = a.appConfig;
        adapter.appText = a.appText;
        adapter.fontProvider = a.fontLoader;
        // The subscribe orders come from the root config and are parsed with a NativeStringParser
        // bound to this activity's OnlineDAO.
        adapter.subscribeOrderItems = AppUtil.parseSubscribeOrders(new NativeStringParser(a, a.onlineDao), a.rootConfig.getSubscribeOrders());
        // The tap listener gets the same list the adapter shows, so a tapped position maps to the
        // same post.
        adapter.listener = new PostListCallback2(a, posts);
        a.binding.recyclerview.setLayoutManager(new LinearLayoutManager(a));
        a.binding.recyclerview.setItemAnimator(new DefaultItemAnimator());
        a.binding.recyclerview.setAdapter(adapter);
    }

    /**
     * The server's not-found code (26404) shows the nothing-found view; any other error its
     * message.
     */
    public static void showError(PostListByTypeActivity a, SimpleError error) {
        // As in renderPosts, the loader is hidden before either outcome.
        a.binding.loading.setVisibility(View.GONE);
        if (error.getErrorCode() == 26404) {
            a.binding.nothingFoundView.setVisibility(View.VISIBLE);
        } else {
            // For any other code the list and the nothing-found view both stay hidden, and the
            // snackbar is the only feedback.
            AppUtil.showSnackbar(a.appConfig, a, a.binding.rootLayout, error.getErrorMessage());
        }
    }
}
