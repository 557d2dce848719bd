/*
 * Parses the same image JSON the grid uses, shows the URLs in a pager that starts at the requested
 * page, and wires the close, share and save controls. The share and save actions, the pager
 * adapter's callback and the page-change listener all receive this activity and work on its
 * fields, such as items and currentPosition. The session opened in onCreate stays open for the
 * activity's life and is closed in onDestroy.
 */
package ir.almelix.mpapp.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import app.adapters.GalleryPagerAdapter;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import session.SessionManager;

/**
 * The gallery's images full screen, one page each with pinch zoom, starting at extra "pos" (int)
 * of extra "data" (the JSON array of the images, each {"url": ...}). The shown image can be
 * shared, and saved (code "120") when extra "save_option" (int) is 1.
 */
public class GalleryShowActivity extends AppCompatActivity {

    /**
     * The views of activity_gallery_show.
     */
    public static final class Binding {
        public FrameLayout rootLayout;
        public ViewPager pager;
        public IconicsImageView closeIcon;
        public FrameLayout shareButton;
        public IconicsImageView shareIcon;
        public AVLoadingIndicatorView shareLoading;
        public IconicsImageView saveButton;
    }

    /**
     * All three names point to this activity, for the helpers that use each name.
     */
    public GalleryShowActivity activity, hostActivity, context;
    public Binding binding;
    public SessionManager sessionManager;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    /**
     * The image URLs, one page each.
     */
    public List<String> items;
    /**
     * The page on screen.
     */
    public int currentPosition;
    public GalleryPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = hostActivity = context = this;
        sessionManager = new SessionManager(this);
        rootConfig = sessionManager.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        items = GalleryActivity.imageUrls(getIntent().getStringExtra("data"));
        // Without a "pos" extra the pager starts on the first image.
        currentPosition = getIntent().getIntExtra("pos", 0);

        setContentView(R.layout.activity_gallery_show);
        binding = new Binding();
        binding.rootLayout = findViewById(R.id.root_layout);
        binding.pager = findViewById(R.id.pager);
        binding.closeIcon = findViewById(R.id.close_icon);
        binding.shareButton = findViewById(R.id.share_button);
        binding.shareIcon = findViewById(R.id.share_icon);
        binding.shareLoading = findViewById(R.id.share_loading);
        binding.saveButton = findViewById(R.id.save_button);

        // The share spinner takes the configured indicator model first; the styler then applies
        // the rest of the config to it.
        binding.shareLoading.setIndicator(appConfig.getLoadingModel());
        LoadingIndicatorStyler.apply(appConfig, binding.shareLoading);
        // Closing simply finishes this activity and returns to the grid.
        binding.closeIcon.setOnClickListener(view -> finish());
        binding.shareButton.setOnClickListener(new GalleryLoadAction(this));
        binding.saveButton.setOnClickListener(new GalleryBannerTask(this));
        // A missing "save_option" extra counts as 0, so the save button shows only for an explicit
        // 1.
        binding.saveButton.setVisibility(getIntent().getIntExtra("save_option", 0) == 1 ? View.VISIBLE : View.GONE);

        adapter = new GalleryPagerAdapter();
        adapter.callback = new GalleryShowListener(this);
        adapter.context = this;
        // The adapter gets the same list object as items, so the pager and the helpers see the
        // same URLs.
        adapter.images = items;
        binding.pager.setAdapter(adapter);
        // false shows the starting page at once, with no scroll animation.
        binding.pager.setCurrentItem(currentPosition, false);
        // Added after the jump to the start page, so that jump doesn't reach the listener;
        // currentPosition already holds it.
        binding.pager.addOnPageChangeListener(new GalleryPageChangeListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed only here, because the share and save helpers may still reach the session while
        // the activity lives.
        sessionManager.close();
    }
}
