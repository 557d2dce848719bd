/*
 * Downloads the PDF named by the intent's "url" extra into a file in the cache directory and shows
 * its pages in a ListView, each page drawn as a bitmap as wide as the display. onCreate reads the
 * config and texts from the session, binds and styles the views, then calls reload. reload clears
 * the list, shows the loading indicator and starts a DownloadHelper download with this activity as
 * its listener. onComplete opens a PdfRenderer and installs an adapter that draws pages as rows
 * are built; onError, which onComplete also calls when the file can't be opened, shows the error
 * view. onDestroy cancels the download and closes the renderer.
 */
package ir.almelix.mpapp.activities;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;

import downloader.DownloadHelper;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import session.SessionManager;
import storage.PreferenceManager2;

/**
 * The PDF at extra "url": fetched into the cache and shown page after page, as wide as the
 * screen (the platform's PdfRenderer). A file that can't be fetched or read offers to try again.
 */
public class PDFViewActivity extends AppCompatActivity implements DownloadHelper.Listener {

    /**
     * The views of activity_pdf_view.
     */
    public static final class Binding {
        public LinearLayout rootLayout;
        public LinearLayout actionbar;
        public IconicsImageView backIcon;
        public TextView actionbarTitle;
        public ListView pages;
        public AVLoadingIndicatorView loading;
        public LinearLayout errorView;
        public TextView errorText;
        public IconicsImageView retryButton;
    }

    public Binding binding;
    public AppConfig appConfig;
    public AppText appText;
    public String url;
    /**
     * The fetched copy of the PDF.
     */
    public File file;
    /**
     * Id returned by DownloadHelper.startDownload in the latest reload; onDestroy cancels and
     * removes the download by this id.
     */
    public int downloadId;
    /**
     * The open PDF, kept until the screen goes; each page is drawn only while its row shows.
     */
    public PdfRenderer renderer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager sessionManager = new SessionManager(this);
        appConfig = sessionManager.getRootConfig().getAppConfig();
        appText = sessionManager.getRootConfig().getAppText();
        // Only the config and texts are needed from the session, so it is closed at once, before
        // any view work.
        sessionManager.close();
        boolean darkTheme = new PreferenceManager2(this).isDarkTheme();
        url = getIntent().getStringExtra("url");
        // Every visit and every retry uses the same path, view.pdf in getCacheDir(), so each
        // download targets that one file.
        file = new File(getCacheDir(), "view.pdf");

        setContentView(R.layout.activity_pdf_view);
        binding = new Binding();
        binding.rootLayout = findViewById(R.id.root_layout);
        binding.actionbar = findViewById(R.id.actionbar);
        binding.backIcon = findViewById(R.id.back_icon);
        binding.actionbarTitle = findViewById(R.id.actionbar_title);
        binding.pages = findViewById(R.id.pages);
        binding.loading = findViewById(R.id.loading);
        binding.errorView = findViewById(R.id.error_view);
        binding.errorText = findViewById(R.id.error_text);
        binding.retryButton = findViewById(R.id.retry_button);

        AppUtil.styleActionBar(this, appConfig, new FontLoader(this), darkTheme, binding.backIcon, binding.actionbarTitle, binding.actionbar);
        // The title is the URL's last path segment; for example, a url ending in /docs/guide.pdf
        // gives guide.pdf.
        binding.actionbarTitle.setText(Uri.parse(url).getLastPathSegment());
        binding.backIcon.setOnClickListener(view -> finish());
        binding.rootLayout.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, this, darkTheme, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        binding.loading.setIndicator(appConfig.getLoadingModel());
        LoadingIndicatorStyler.apply(appConfig, binding.loading);
        binding.errorText.setText(appText.getError());
        binding.errorText.setTextColor(AppUtil.resolveColor(this, appConfig.getAppEnvironmentTextColor(), darkTheme, 2));
        binding.retryButton.setOnClickListener(new PdfViewCallback(this));
        // reload touches pages, errorView and loading, so it runs last, after every binding is
        // set.
        reload();
    }

    /**
     * Fetches the PDF again and shows it.
     */
    public void reload() {
        // Dropping the adapter first keeps pages from an earlier attempt from showing under the
        // loading indicator during a retry.
        binding.pages.setAdapter(null);
        binding.errorView.setVisibility(View.GONE);
        binding.loading.setVisibility(View.VISIBLE);
        downloadId = DownloadHelper.startDownload(url, file, this);
    }

    @Override
    public void onProgress(long done, long total) {
    }

    @Override
    public void onComplete(File file) {
        binding.loading.setVisibility(View.GONE);
        int width = getResources().getDisplayMetrics().widthPixels;
        try {
            // The renderer is kept open in the field, not closed here, because the adapter opens
            // pages from it as rows are built; onDestroy closes it.
            renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            binding.pages.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return renderer.getPageCount();
                }

                @Override
                public Object getItem(int i) {
                    return i;
                }

                @Override
                public long getItemId(int i) {
                    return i;
                }

                @Override
                public View getView(int i, View convertView, ViewGroup parent) {
                    // Every row this adapter returns is an ImageView, so a recycled convertView
                    // can be cast and reused.
                    ImageView image = convertView != null ? (ImageView) convertView : new ImageView(PDFViewActivity.this);
                    // try-with-resources closes the page before getView returns; PdfRenderer
                    // allows only one open page at a time, so a page left open would make the next
                    // openPage fail.
                    try (PdfRenderer.Page page = renderer.openPage(i)) {
                        // The height keeps the page's aspect ratio, multiplying before dividing to
                        // limit integer truncation: for a 1080-pixel width and a 612x792 page,
                        // 1080 * 792 / 612 = 1397.
                        Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                        // A new ARGB_8888 bitmap starts transparent, so the white fill gives the
                        // page its paper background under the rendered content.
                        bitmap.eraseColor(Color.WHITE);
                        // With a null clip and a null transform, render scales the whole page to
                        // fill the bitmap.
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        // adjustViewBounds lets the row's height follow the bitmap's aspect ratio.
                        image.setAdjustViewBounds(true);
                        image.setImageBitmap(bitmap);
                    }
                    return image;
                }
            });
        } catch (Exception notReadable) {
            // Not a PDF, a protected one, or no PDF renderer on this system.
            onError(String.valueOf(notReadable.getMessage()));
        }
    }

    @Override
    public void onError(String error) {
        // Clearing the adapter removes any pages shown by a previous attempt, so only the error
        // view remains.
        binding.pages.setAdapter(null);
        binding.loading.setVisibility(View.GONE);
        binding.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The stored id cancels a download that is still running when the screen closes, and
        // removeDownload follows with the same id.
        DownloadHelper.cancelDownload(downloadId);
        DownloadHelper.removeDownload(downloadId);
        // renderer is still null if no download completed or the file couldn't be opened.
        if (renderer != null) {
            renderer.close();
        }
    }
}
