/*
 * Builds the intro pager from the root config, which is read once from a session that is closed
 * right after. Once the pager is set up, the intro is marked as watched in preferences.
 */
package ir.almelix.mpapp.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.adapters.IntroSliderAdapter;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.RootConfig;
import session.SessionManager;
import storage.PreferenceManager2;

/**
 * The app intro (intent type "125"): the config's intro pages in a pager, with the Enter button
 * on the last one. Once opened the intro counts as watched, so the home shows it only once.
 */
public class IntroSliderActivity extends AppCompatActivity {

    public IntroSliderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager sessionManager = new SessionManager(this);
        RootConfig rootConfig = sessionManager.getRootConfig();
        // The session is needed only for the config, so it is closed before any view work starts.
        sessionManager.close();
        setContentView(R.layout.activity_intro_slider);
        // Only the exact value "rtl" gives right-to-left, and any other value falls back to
        // left-to-right.
        if (rootConfig.getAppConfig().getAppLayoutsDirection().equals("rtl")) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // The adapter takes its data through public fields, so all of them are set before it is
        // attached to the pager.
        adapter = new IntroSliderAdapter();
        adapter.activity = this;
        adapter.intros = rootConfig.getIntroItems();
        adapter.config = rootConfig.getAppConfig();
        adapter.text = rootConfig.getAppText();
        adapter.fontProvider = new FontLoader(this);
        ViewPager2 pager = findViewById(R.id.pager);
        pager.setAdapter(adapter);

        // MainActivity.showAppIntro opens the intro while this value is empty.
        new PreferenceManager2(this).putString("IsUserWatchedIntro", "1");
    }
}
