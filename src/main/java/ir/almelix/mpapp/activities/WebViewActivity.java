/*
 * Runs one page in a WebView under a styled action bar. onCreate reads the config through a
 * SessionManager, binds the layout's views into Binding by id, styles them, wires the back and
 * menu icons, and loads the extra's URL with loadPage. The chrome client receives this screen.
 * filePathCallback holds the page's file input until onActivityResult answers it, and onDestroy
 * closes the session.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import session.SessionManager;
import storage.PreferenceManager2;

/**
 * A web page inside the app (extra "url"): a loading cover until the page is mostly loaded, file
 * inputs answered by the device's file chooser, and a quick menu to copy the link, open it
 * outside the app or load it again.
 */
public class WebViewActivity extends AppCompatActivity {

    /**
     * The views of activity_webview.
     */
    public static final class Binding {
        public LinearLayout container;
        public LinearLayout actionbar;
        public IconicsImageView backIcon;
        public TextView actionbarTitle;
        public IconicsImageView menuIcon;
        public WebView webView;
        public LinearLayout loadingLayout;
        public AVLoadingIndicatorView loadingProgress;
    }

    /**
     * All three names hold this screen and are set together in onCreate.
     */
    public WebViewActivity activity, hostActivity, context;
    public Binding binding;
    public SessionManager session;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    public boolean darkTheme;
    public FontLoader fontLoader;
    /**
     * Also shown as the title; null when the extra is missing.
     */
    public String url;
    /**
     * The quick menu while it is open.
     */
    public Dialog quickMenuDialog;
    /**
     * The page's pending file input, answered from the chooser's result (request 100).
     */
    public ValueCallback<Uri[]> filePathCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = hostActivity = context = this;
        session = new SessionManager(this);
        rootConfig = session.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        darkTheme = new PreferenceManager2(this).isDarkTheme();
        fontLoader = new FontLoader(this);
        url = getIntent().getStringExtra("url");

        setContentView(R.layout.activity_webview);
        // The views are looked up after setContentView, which must come first or every lookup
        // returns null.
        binding = new Binding();
        binding.container = findViewById(R.id.container);
        binding.actionbar = findViewById(R.id.actionbar);
        binding.backIcon = findViewById(R.id.back_icon);
        binding.actionbarTitle = findViewById(R.id.actionbar_title);
        binding.menuIcon = findViewById(R.id.menu_icon);
        binding.webView = findViewById(R.id.web_view);
        binding.loadingLayout = findViewById(R.id.loading_layout);
        binding.loadingProgress = findViewById(R.id.loading_progress);

        AppUtil.styleActionBar(this, appConfig, fontLoader, darkTheme, binding.backIcon, binding.actionbarTitle, binding.actionbar);
        // Tinted with the title's colour after styleActionBar has set it, so the icon matches the
        // styled bar; swapping these steps would tint it with the unstyled colour.
        binding.menuIcon.setColorFilter(binding.actionbarTitle.getCurrentTextColor());
        // The address itself serves as the title.
        binding.actionbarTitle.setText(url);
        binding.backIcon.setOnClickListener(new WebViewFinisher(this));
        binding.menuIcon.setOnClickListener(new WebViewQuickMenuAction(this));
        binding.loadingLayout.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, this, darkTheme, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        binding.loadingProgress.setIndicator(appConfig.getLoadingModel());
        LoadingIndicatorStyler.apply(appConfig, binding.loadingProgress);

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        // The clients are set before the first load so that they apply to it.
        binding.webView.setWebViewClient(new NoRedirectWebViewClient());
        binding.webView.setWebChromeClient(new WebViewChromeClient(this));
        loadPage();
    }

    /**
     * Loads the page under the loading cover, which the chrome client lifts at 75 %.
     */
    public void loadPage() {
        // The cover and its indicator both show again on every call, so a later load also starts
        // covered.
        binding.loadingLayout.setVisibility(View.VISIBLE);
        binding.loadingProgress.setVisibility(View.VISIBLE);
        binding.webView.loadUrl(url);
    }

    /**
     * Hands the files picked in the chooser (none when it was cancelled) to the page's file input.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or no pending input, are ignored.
        if (requestCode == 100 && filePathCallback != null) {
            // Only data.getData() is read, so at most one file reaches the page. A cancel or an
            // empty result hands null.
            Uri picked = resultCode == RESULT_OK && data != null ? data.getData() : null;
            filePathCallback.onReceiveValue(picked == null ? null : new Uri[]{picked});
            // Cleared once answered, because each callback takes one answer and a new file input
            // brings a new one.
            filePathCallback = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the session opened in onCreate.
        session.close();
    }
}
