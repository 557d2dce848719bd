/*
 * Reads the config, texts and theme, parses the image JSON into URLs and shows them in a
 * three-column grid, or an empty-state text when the array has no items. The back icon's action
 * and the grid's listener both receive this activity. They read its fields, such as galleryData
 * and saveOption, so nothing has to be copied into them.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mikepenz.iconics.view.IconicsImageView;

import java.util.ArrayList;

import app.adapters.GalleryGridAdapter;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.physicalproducts.PpGalleryItem;
import session.SessionManager;
import storage.PreferenceManager2;

/**
 * A grid of images (extra "data": the JSON array of the images, each {"url": ...}); a tap opens
 * the image full screen (GalleryShowActivity) with the same data, where the images can be saved.
 */
public class GalleryActivity extends AppCompatActivity {

    /**
     * The views of activity_gallery.
     */
    public static final class Binding {
        public LinearLayout rootLayout;
        public LinearLayout actionbar;
        public IconicsImageView backIcon;
        public TextView actionbarTitle;
        public TextView emptyText;
        public RecyclerView grid;
    }

    public Context activityContext;
    public Binding binding;
    public AppConfig appConfig;
    public AppText appText;
    /**
     * The JSON array of the images, handed on to the full-screen view.
     */
    public String galleryData;
    /**
     * 1: the full-screen view offers to save the image (a product's images pass 0).
     */
    public int saveOption = 1;
    public GalleryGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        SessionManager sessionManager = new SessionManager(this);
        appConfig = sessionManager.getRootConfig().getAppConfig();
        appText = sessionManager.getRootConfig().getAppText();
        // Closed at once because only the config and texts were needed, and both are already read
        // into fields.
        sessionManager.close();
        // The dark-theme flag is read once and used below for the action bar, the background and
        // the empty text.
        boolean darkTheme = new PreferenceManager2(this).isDarkTheme();
        // Kept as the raw JSON string; imageUrls parses it here for the grid, and the string
        // itself goes on to the full-screen view.
        galleryData = getIntent().getStringExtra("data");

        setContentView(R.layout.activity_gallery);
        binding = new Binding();
        binding.rootLayout = findViewById(R.id.root_layout);
        binding.actionbar = findViewById(R.id.actionbar);
        binding.backIcon = findViewById(R.id.back_icon);
        binding.actionbarTitle = findViewById(R.id.actionbar_title);
        binding.emptyText = findViewById(R.id.empty_text);
        binding.grid = findViewById(R.id.grid);

        // Styles the back icon, title and bar with the app's colours and fonts for the current
        // theme.
        AppUtil.styleActionBar(this, appConfig, new FontLoader(this), darkTheme, binding.backIcon, binding.actionbarTitle, binding.actionbar);
        binding.rootLayout.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, this, darkTheme, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        // The back icon's action gets this activity to close.
        binding.backIcon.setOnClickListener(new FinishGalleryAction(this));

        // The adapter's fields are all set before it is attached to the grid, so the first layout
        // already has the images, the listener and the context.
        adapter = new GalleryGridAdapter();
        adapter.images = imageUrls(galleryData);
        adapter.listener = new GalleryListener(this);
        adapter.context = this;
        // Three images per row.
        binding.grid.setLayoutManager(new GridLayoutManager(this, 3));
        binding.grid.setAdapter(adapter);
        binding.emptyText.setText(appText.getGalleryIsEmpty());
        binding.emptyText.setTextColor(AppUtil.resolveColor(this, appConfig.getAppEnvironmentTextColor(), darkTheme, 2));
        // The empty text shows only when the array parsed to no items; the grid stays attached
        // either way.
        binding.emptyText.setVisibility(adapter.images.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The URLs of the gallery's JSON array of images, in order.
     */
    public static ArrayList<String> imageUrls(String data) {
        // Gson maps each array element onto PpGalleryItem, and only its URL is kept, in array
        // order. For example, [{"url":"a"},{"url":"b"}] gives ["a","b"]. The method is static
        // because GalleryShowActivity parses the same data with it.
        ArrayList<String> urls = new ArrayList<>();
        for (PpGalleryItem item : new Gson().fromJson(data, PpGalleryItem[].class)) {
            urls.add(item.getUrl());
        }
        return urls;
    }
}
