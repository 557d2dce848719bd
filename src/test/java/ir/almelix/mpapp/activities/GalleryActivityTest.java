/*
 * Tests the grid screen, opened through ListScreens with code "122" and given a JSON array of
 * objects with "url", and the full-screen viewer built from the Intent the grid starts. showSecond
 * chains the two: it taps row 1, takes the started Intent and builds the viewer with Robolectric.
 * The viewer's controller is kept in shown so stopServer can destroy it before the screens and the
 * server close. The viewer reads back pos, save_option and data, so these tests fix that Intent
 * contract from both sides.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Arrays;

import ir.almelix.mpapp.StandIn;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import standin.StandInServer;

/**
 * The gallery (code "122") of two of the stand-in server's images, and its full-screen view:
 * pages, save and share.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    private StandInServer server;
    private ListScreens screens;
    /**
     * Both images are served by the local server. data is built by concatenation so the grid
     * receives exactly the JSON a caller would pass.
     */
    private String photo1, photo2, data;
    /**
     * Stays null when a test never opens the viewer, hence the null check in stopServer.
     */
    private ActivityController<GalleryShowActivity> shown;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        screens = new ListScreens(StandIn.storeRootConfig(server));
        photo1 = server.url() + "static/photo1.png";
        photo2 = server.url() + "static/photo2.png";
        data = "[{\"url\": \"" + photo1 + "\"}, {\"url\": \"" + photo2 + "\"}]";
    }

    @After
    public void stopServer() {
        if (shown != null) {
            shown.pause().stop().destroy();
        }
        screens.close();
        server.stop();
    }

    /** The full-screen view as the grid opens it at the second image. */
    private GalleryShowActivity showSecond() {
        GalleryActivity gallery = screens.open(GalleryActivity.class, "122", data);
        // Row 1 is the second image, so the viewer starts at pos 1.
        ListScreens.row(gallery.binding.grid, 1).itemView.findViewById(ir.almelix.mpapp.R.id.image).performClick();
        shown = Robolectric.buildActivity(GalleryShowActivity.class, ListScreens.started(gallery)).setup();
        return shown.get();
    }

    @Test
    public void theGridShowsTheImagesOrSaysItIsEmpty() {
        GalleryActivity gallery = screens.open(GalleryActivity.class, "122", data);
        // The adapter keeps only the url fields, in their order.
        assertEquals(Arrays.asList(photo1, photo2), gallery.adapter.images);
        assertEquals(View.GONE, gallery.binding.emptyText.getVisibility());

        // "[]" parses to no images, which shows the empty text.
        GalleryActivity empty = screens.open(GalleryActivity.class, "122", "[]");
        assertEquals(View.VISIBLE, empty.binding.emptyText.getVisibility());
        assertEquals(empty.appText.getGalleryIsEmpty(), empty.binding.emptyText.getText().toString());
        empty.binding.backIcon.performClick();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void aTappedImageOpensFullScreenWithTheExtrasItReadsBack() {
        GalleryActivity gallery = screens.open(GalleryActivity.class, "122", data);
        ListScreens.row(gallery.binding.grid, 1).itemView.findViewById(ir.almelix.mpapp.R.id.image).performClick();
        Intent intent = ListScreens.started(gallery);
        assertEquals(GalleryShowActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("pos", -1));
        // A viewer opened from the grid gets save_option 1, so its save button shows. The data
        // string is passed on unchanged, so the viewer parses the same list.
        assertEquals(1, intent.getIntExtra("save_option", -1));
        assertEquals(data, intent.getStringExtra("data"));

        shown = Robolectric.buildActivity(GalleryShowActivity.class, intent).setup();
        GalleryShowActivity show = shown.get();
        // Both currentPosition and the pager start at pos.
        assertEquals(Arrays.asList(photo1, photo2), show.items);
        assertEquals(1, show.currentPosition);
        assertEquals(1, show.binding.pager.getCurrentItem());
        assertEquals(View.VISIBLE, show.binding.saveButton.getVisibility());
    }

    @Test
    public void aProductsImagesAreShownWithoutSaving() {
        // As the product page sends them: save option 0.
        Intent intent = new Intent().putExtra("pos", 0).putExtra("save_option", 0).putExtra("data", data);
        shown = Robolectric.buildActivity(GalleryShowActivity.class, intent).setup();
        // save_option 0 hides the save button.
        assertEquals(View.GONE, shown.get().binding.saveButton.getVisibility());
    }

    @Test
    public void turningThePageMovesTheCurrentImageWhichSaveDownloads() {
        GalleryShowActivity show = showSecond();
        // Paging updates currentPosition, and save downloads the image at that position: photo1
        // after moving to page 0, not photo2 where the viewer opened.
        show.binding.pager.setCurrentItem(0);
        assertEquals(0, show.currentPosition);

        show.binding.saveButton.performClick();
        Intent download = ListScreens.started(show);
        assertEquals(DownloadDialogActivity.class.getName(), download.getComponent().getClassName());
        assertEquals(photo1, download.getStringExtra("url"));
    }

    @Test
    public void shareSendsTheShownImageThroughTheFileProvider() {
        GalleryShowActivity show = showSecond();
        show.binding.shareButton.performClick();
        // Sharing first fetches the image, so the chooser starts later; the test waits for it.
        StandIn.waitFor(() -> shadowOf(show).peekNextStartedActivity() != null);

        // The share goes out inside a chooser whose EXTRA_INTENT holds the ACTION_SEND.
        Intent chooser = ListScreens.started(show);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content Uri under the app's FileProvider authority, not a file Uri.
        assertEquals("khvsch.app.provider", image.getAuthority());
        // Once the chooser has started, the button is enabled again and its progress view hidden.
        assertTrue(show.binding.shareButton.isEnabled());
        assertEquals(View.GONE, show.binding.shareLoading.getVisibility());
    }

    @Test
    public void theCloseIconCloses() {
        GalleryShowActivity show = showSecond();
        show.binding.closeIcon.performClick();
        assertTrue(show.isFinishing());
    }
}
