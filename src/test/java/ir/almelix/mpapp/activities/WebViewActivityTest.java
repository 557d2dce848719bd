/*
 * Checks WebViewActivity as ListScreens opens it with code 121 and the server's static page. The
 * tests cover the loading cover against the WebChromeClient's progress, the file chooser round
 * trip through an activity result, the quick menu's copy, open-outside and refresh actions, and
 * the back icon. Progress and chooser callbacks are fed by hand to the chrome client the activity
 * set on its WebView. Robolectric's shadows report the loaded URL, started intents and shown
 * dialogs.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.StandIn;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

/**
 * The in-app web page (code "121") with the stand-in server's page: the loading cover, the file
 * chooser, and the quick menu.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private StandInServer server;
    /**
     * Opens screens on the root config stored on the server, and is closed before the server
     * stops.
     */
    private ListScreens screens;
    private String page;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        screens = new ListScreens(StandIn.storeRootConfig(server));
        // The URL the activity is given, and the one each test expects back from the web view, the
        // clipboard or the outside intent.
        page = server.url() + "static/page.html";
    }

    @After
    public void stopServer() {
        screens.close();
        server.stop();
    }

    private WebViewActivity open() {
        return screens.open(WebViewActivity.class, "121", page);
    }

    /**
     * Reads back the chrome client the activity installed, so tests can call its callbacks
     * directly.
     */
    private static WebChromeClient chrome(WebViewActivity activity) {
        return shadowOf(activity.binding.webView).getWebChromeClient();
    }

    @Test
    public void thePageLoadsUnderACoverLiftedAt75Percent() {
        WebViewActivity activity = open();
        assertEquals(page, shadowOf(activity.binding.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.binding.loadingLayout.getVisibility());

        // Progress 74 keeps the cover and 75 lifts it, which pins the threshold at exactly 75
        // percent.
        chrome(activity).onProgressChanged(activity.binding.webView, 74);
        assertEquals(View.VISIBLE, activity.binding.loadingLayout.getVisibility());
        chrome(activity).onProgressChanged(activity.binding.webView, 75);
        assertEquals(View.GONE, activity.binding.loadingLayout.getVisibility());
    }

    @Test
    public void aFileInputGetsTheFilePickedInTheChooser() {
        WebViewActivity activity = open();
        // A one-slot array lets the lambda record the Uris the activity hands back.
        Uri[][] answer = new Uri[1][];
        Intent chooser = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
        // Only createIntent feeds the flow checked here. The other parameters describe a
        // single-file request with no accept types and no capture.
        boolean handled = chrome(activity).onShowFileChooser(activity.binding.webView, value -> answer[0] = value, new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[0];
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return chooser;
            }
        });
        assertTrue(handled);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser must be started for a result with request code 100; receiveResult below
        // answers that same request.
        assertEquals(100, request.requestCode);

        Uri picked = Uri.parse("content://files/picked.txt");
        // RESULT_OK with the picked Uri as data must reach the page's callback as a one-element
        // array. The activity must then clear its stored callback, so a later result cannot answer
        // the same input again.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, answer[0]);
        assertNull(activity.filePathCallback);
    }

    @Test
    public void theQuickMenuCopiesTheLinkOpensItOutsideAndReloads() {
        WebViewActivity activity = open();
        activity.binding.menuIcon.performClick();
        // Each tap on the menu icon shows a new dialog, so the latest dialog is the menu just
        // opened.
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(page, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(menu.isShowing());

        activity.binding.menuIcon.performClick();
        menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.open_chrome).performClick();
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(page, outside.getDataString());
        assertFalse(menu.isShowing());

        // Progress 100 lifts the cover first. Seeing it visible again after refresh therefore
        // shows that the reload put it back.
        chrome(activity).onProgressChanged(activity.binding.webView, 100);
        activity.binding.menuIcon.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.refresh).performClick();
        assertEquals(View.VISIBLE, activity.binding.loadingLayout.getVisibility());
        assertEquals(page, shadowOf(activity.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void theBackIconCloses() {
        WebViewActivity activity = open();
        activity.binding.backIcon.performClick();
        assertTrue(activity.isFinishing());
    }
}
