/*
 * Downloads the file named by the "url" extra into a Downloads folder and mirrors the download's
 * callbacks on its views. onCreate picks the folder and file, binds and styles the views, then
 * either asks for the storage permission or starts at once; the permission callback starts the
 * download or shows the refusal dialog. DownloadHelper reports through this activity as its
 * Listener (progress, completion, error). The session opened in onCreate stays open until
 * onDestroy.
 */
package ir.almelix.mpapp.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mikepenz.iconics.view.IconicsImageView;

import java.io.File;

import downloader.DownloadHelper;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.DownloadDialogCallback;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import session.SessionManager;
import storage.PreferenceManager2;

/**
 * Downloads the file at extra "url" (code "120") into the Downloads folder, showing its progress.
 * Cancel asks first (cancel or resume); the close icon stops at once. Below Android 10 writing
 * there needs the storage permission: when it is refused, a dialog offers this app's settings.
 */
public class DownloadDialogActivity extends AppCompatActivity implements DownloadHelper.Listener {

    /**
     * The same code is matched in onRequestPermissionsResult, so other permission results are
     * ignored.
     */
    public static final int REQUEST_STORAGE = 120;

    /**
     * The views of activity_download_dialog.
     */
    public static final class Binding {
        public LinearLayout rootLayout;
        public TextView titleText;
        public IconicsImageView closeIcon;
        public TextView fileNameText;
        public ProgressBar progressBar;
        public TextView progressText;
        public TextView cancelButton;
    }

    /**
     * This is a self-reference kept for the actions and callbacks that need this activity.
     */
    public DownloadDialogActivity activity;
    public Binding binding;
    public SessionManager sessionManager;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    public String url;
    /**
     * Where the file is written.
     */
    public File file;
    /**
     * The running download's id, 0 before it starts.
     */
    public int downloadId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        sessionManager = new SessionManager(this);
        rootConfig = sessionManager.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        boolean darkTheme = new PreferenceManager2(this).isDarkTheme();
        FontLoader fontLoader = new FontLoader(this);
        url = getIntent().getStringExtra("url");
        // The file name is the last path segment of the URL: a URL whose path ends in
        // /files/report.pdf gives report.pdf.
        String name = Uri.parse(url).getLastPathSegment();
        // From API 29 the app's own external Downloads folder is used, which needs no permission;
        // below that, the shared public Downloads folder is used.
        File folder = Build.VERSION.SDK_INT >= 29 ? getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // mkdirs creates the folder if it is missing; its result is not checked.
        folder.mkdirs();
        file = new File(folder, name);

        setContentView(R.layout.activity_download_dialog);
        binding = new Binding();
        binding.rootLayout = findViewById(R.id.root_layout);
        binding.titleText = findViewById(R.id.title_text);
        binding.closeIcon = findViewById(R.id.close_icon);
        binding.fileNameText = findViewById(R.id.file_name_text);
        binding.progressBar = findViewById(R.id.progress_bar);
        binding.progressText = findViewById(R.id.progress_text);
        binding.cancelButton = findViewById(R.id.cancel_button);

        binding.rootLayout.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, this, darkTheme, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        int textColor = AppUtil.resolveColor(this, appConfig.getAppEnvironmentTextColor(), darkTheme, 2);
        // The three texts get the same typeface and resolved text colour.
        for (TextView text : new TextView[]{binding.titleText, binding.fileNameText, binding.progressText}) {
            TypefaceUtil.applyTypeface(appConfig, fontLoader, false, text);
            text.setTextColor(textColor);
        }
        binding.titleText.setText(appText.getDownloadFile());
        binding.fileNameText.setText(AppUtil.formatFileName(name));
        binding.closeIcon.setIcon(AppUtil.getIcon(appConfig.getDialogCloseIconCode()));
        binding.closeIcon.setColorFilter(AppUtil.parseColor(appConfig.getDialogCloseIconColor()));
        // The close icon stops the download without asking; only the cancel button below asks
        // first.
        binding.closeIcon.setOnClickListener(new DownloadDialogCloseAction(this));
        binding.cancelButton.setText(appText.getCancelDownload());
        ButtonStyler.apply(appConfig, binding.cancelButton);
        binding.cancelButton.setBackgroundColor(AppUtil.parseColor(appConfig.getMainAppElementsColor()));
        binding.cancelButton.setOnClickListener(new DownloadDialogAction(this));

        // The permission is asked only below API 29, where the public folder is written; otherwise
        // the download starts at once.
        if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        } else {
            startDownload();
        }
    }

    public void startDownload() {
        // The bar spins until onProgress reports a known total.
        binding.progressBar.setIndeterminate(true);
        // The returned id is stored so the close and cancel actions can refer to this download.
        downloadId = DownloadHelper.startDownload(url, file, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_STORAGE) {
            return;
        }
        // grantResults can be empty when the request is interrupted, which is treated as a
        // refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startDownload();
        } else {
            // The refusal dialog's answers are handled by DownloadDialogCallback, which gets this
            // activity.
            new DialogHelper(binding.rootLayout, this, sessionManager, rootConfig).show(false, appText.getWarning(), "",
                    appText.getOk(), appText.getCancel(), "", new DownloadDialogCallback(this));
        }
    }

    @Override
    public void onProgress(long done, long total) {
        // A total of 0 or less means the size is unknown, so the bar keeps spinning and only the
        // byte count is shown.
        binding.progressBar.setIndeterminate(total <= 0);
        if (total > 0) {
            // The product is taken in long before dividing, so large files do not overflow:
            // 1300000 of 2600000 gives 130000000 / 2600000 = 50.
            binding.progressBar.setProgress((int) (done * 100 / total));
        }
        binding.progressText.setText(progressText(appConfig, done, total));
    }

    @Override
    public void onComplete(File file) {
        // The finished download leaves nothing to cancel, so the button is hidden and a success
        // snackbar is shown.
        binding.cancelButton.setVisibility(View.GONE);
        AppUtil.showSnackbar(1, appConfig, this, binding.rootLayout, appText.getSuccess());
    }

    @Override
    public void onError(String error) {
        // After an error the spinner stops and the cancel button is hidden, leaving only the error
        // snackbar.
        binding.progressBar.setIndeterminate(false);
        binding.cancelButton.setVisibility(View.GONE);
        AppUtil.showSnackbar(appConfig, this, binding.rootLayout, appText.getError() + ": " + error);
    }

    /**
     * "45% 1.2 MB / 2.6 MB", or only the bytes so far when the size is not known.
     */
    public static String progressText(AppConfig config, long done, long total) {
        if (total <= 0) {
            return AppUtil.localizeDigits(config, AppUtil.formatFileSize(done));
        }
        // Integer division rounds down: 1200000 of 2600000 gives 46, then the two formatted sizes
        // follow, and all digits are localized.
        return AppUtil.localizeDigits(config, (done * 100 / total) + "% " + AppUtil.formatFileSize(done) + " / " + AppUtil.formatFileSize(total));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sessionManager.close();
    }
}
