/*
 * Shows an aparat video in a WebView that loads the service's embed player for the hash in extra
 * "video_id". isLandscape starts from the current configuration and onConfigurationChanged keeps
 * it current, for the rotate action that receives this screen. The close icon just finishes the
 * screen.
 */
package ir.almelix.mpapp.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;

/**
 * Plays an aparat video (extra "video_id", the video's hash) in aparat's player page, full
 * screen; the rotate icon turns the screen between portrait and landscape.
 */
public class VideoAparatStreamActivity extends AppCompatActivity {

    public WebView webView;
    public IconicsImageView closeIcon;
    public IconicsImageView rotateIcon;
    /**
     * Whether the screen is in landscape now.
     */
    public boolean isLandscape;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_aparat_stream);
        webView = findViewById(R.id.web_view);
        closeIcon = findViewById(R.id.close_icon);
        rotateIcon = findViewById(R.id.rotate_icon);
        // Read once at start, because later rotations arrive only through onConfigurationChanged.
        isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        // JavaScript and DOM storage are turned on before the player page loads, so they apply to
        // it.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new NoRedirectWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // The hash is joined in as it stands; a missing extra puts the text "null" into the
        // address.
        webView.loadUrl("https://www.aparat.com/video/video/embed/videohash/" + getIntent().getStringExtra("video_id") + "/vt/frame");
        closeIcon.setOnClickListener(view -> finish());
        rotateIcon.setOnClickListener(new VideoOrientationAction(this));
    }

    /**
     * The manifest keeps this screen (and its player) across a rotation; only the flag follows.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
