/*
 * Drives the PDF, video stream and aparat video screens under Robolectric against a local
 * StandInServer. Each test gets a fresh server and a ListScreens built from the root config
 * StandIn.storeRootConfig returns for it. The test opens a screen through ListScreens.open with a
 * screen code and a payload, which is a URL or a video hash, then checks the views and the player
 * state. stopServer closes the screens before stopping the server.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import java.nio.file.Files;
import java.nio.file.Paths;

import ir.almelix.mpapp.StandIn;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/**
 * The PDF screen (code "123"), the video screen (code "124") with the stand-in server's files,
 * and the aparat video screen (code "126").
 */
@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {

    private StandInServer server;
    private ListScreens screens;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        // The screens share the root config that storeRootConfig produced from this server's data,
        // so they are set up from what this server holds.
        screens = new ListScreens(StandIn.storeRootConfig(server));
    }

    @After
    public void stopServer() {
        // Teardown runs in reverse order of setup: first the screens, then the server they were
        // built from.
        screens.close();
        server.stop();
    }

    @Test
    public void thePdfIsFetchedForShowing() throws Exception {
        PDFViewActivity activity = screens.open(PDFViewActivity.class, "123", server.url() + "static/sample.pdf");
        assertEquals("sample.pdf", activity.binding.actionbarTitle.getText().toString());
        // The bytes are compared only once the loading view is gone, which the test treats as the
        // download having finished.
        StandIn.waitFor(() -> activity.binding.loading.getVisibility() == View.GONE);
        // The fetched file must match the served file byte for byte, and the stubs path is
        // resolved against the working directory the tests run in.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/sample.pdf")), Files.readAllBytes(activity.file.toPath()));
    }

    @Test
    public void aPdfThatCantBeFetchedOffersToTryAgain() {
        PDFViewActivity activity = screens.open(PDFViewActivity.class, "123", server.url() + "static/none.pdf");
        StandIn.waitFor(() -> activity.binding.errorView.getVisibility() == View.VISIBLE);
        assertEquals(activity.appText.getError(), activity.binding.errorText.getText().toString());

        // A retry click must hide the error and show loading at once, before any reply comes back.
        // The second wait then sees the same failed fetch bring the error view back.
        activity.binding.retryButton.performClick();
        assertEquals(View.GONE, activity.binding.errorView.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.loading.getVisibility());
        StandIn.waitFor(() -> activity.binding.errorView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theVideoPlaysTheStreamAndTurnsTheScreen() {
        String clip = server.url() + "static/clip.mp4";
        VideoStreamActivity activity = screens.open(VideoStreamActivity.class, "124", clip);
        // The player's current item must carry exactly the URL that was passed as the payload, and
        // play must already be requested.
        assertEquals(clip, activity.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(activity.player.getPlayWhenReady());
        assertEquals(activity.player, activity.playerView.getPlayer());

        // The rotate icon requests landscape, and the close icon finishes the activity.
        activity.rotateIcon.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        activity.closeIcon.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAparatVideoOpensItsPlayerPageAndTurnsTheScreen() {
        // For code 126 the payload is a video hash rather than a URL, and it is placed into the
        // embed URL between videohash/ and /vt/frame.
        VideoAparatStreamActivity activity = screens.open(VideoAparatStreamActivity.class, "126", "abc123");
        assertEquals("https://www.aparat.com/video/video/embed/videohash/abc123/vt/frame", shadowOf(activity.webView).getLastLoadedUrl());
        assertFalse(activity.isLandscape);

        activity.rotateIcon.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // isLandscape follows onConfigurationChanged, so the test hands the activity a copy of its
        // current configuration marked landscape. With the flag set, the next rotate click
        // requests portrait.
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        activity.onConfigurationChanged(landscape);
        assertTrue(activity.isLandscape);
        activity.rotateIcon.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }
}
