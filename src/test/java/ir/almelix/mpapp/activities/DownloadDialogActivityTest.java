/*
 * Each test opens DownloadDialogActivity for code "120" through ListScreens, built from the stored
 * root config before each test and closed after it, with url pointing at the server's static
 * manual file. Success and failure both end in a snackbar, so message() turning non-null is the
 * signal tests wait on before checking the saved file, the progress views or the error text. The
 * cancel and permission paths are driven by clicking buttons in the latest dialog and by calling
 * onRequestPermissionsResult directly.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.StandIn;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.RootConfig;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.StandInServer;

/**
 * The download screen (code "120") with a file of the stand-in server: progress, cancel or resume,
 * and the storage permission's dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadDialogActivityTest {

    private StandInServer server;
    private RootConfig rootConfig;
    private ListScreens screens;
    private String url;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        rootConfig = StandIn.storeRootConfig(server);
        screens = new ListScreens(rootConfig);
        url = server.url() + "static/manual.txt";
    }

    @After
    public void stopServer() {
        screens.close();
        server.stop();
    }

    private static TextView message(DownloadDialogActivity activity) {
        // Material's snackbar text view; findViewById returns null until a snackbar is shown.
        return activity.findViewById(com.google.android.material.R.id.snackbar_text);
    }

    @Test
    public void theFileIsSavedWithItsProgressShown() throws Exception {
        DownloadDialogActivity activity = screens.open(DownloadDialogActivity.class, "120", url);
        assertEquals("manual.txt", activity.binding.fileNameText.getText().toString());
        StandIn.waitFor(() -> message(activity) != null);

        assertEquals(rootConfig.getAppText().getSuccess(), message(activity).getText().toString());
        // The saved file must match the server's source file byte for byte; the source path is
        // relative to the working directory.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/manual.txt")), Files.readAllBytes(activity.file.toPath()));
        // Once complete, the received and total sizes are equal, so the percent reads 100.
        assertEquals("100% 7.6 KB / 7.6 KB", activity.binding.progressText.getText().toString());
        assertEquals(100, activity.binding.progressBar.getProgress());
        assertEquals(View.GONE, activity.binding.cancelButton.getVisibility());
    }

    @Test
    public void theProgressTextGivesThePercentAndTheSizes() {
        AppConfig config = rootConfig.getAppConfig();
        // 512 of 2048 is 25%; 512 stays in bytes, and 2048 / 1024 gives 2.0 KB with one decimal.
        assertEquals("25% 512 B / 2.0 KB", DownloadDialogActivity.progressText(config, 512, 2048));
        // The server did not tell the length.
        assertEquals("1.5 MB", DownloadDialogActivity.progressText(config, 1572864, -1));
    }

    @Test
    public void aFileTheServerLacksIsReported() {
        DownloadDialogActivity activity = screens.open(DownloadDialogActivity.class, "120", server.url() + "static/none.txt");
        StandIn.waitFor(() -> message(activity) != null);
        // A missing file gives the error text, a colon, and the HTTP status.
        assertEquals(rootConfig.getAppText().getError() + ": HTTP 404", message(activity).getText().toString());
    }

    @Test
    public void cancelAsksAndResumeLetsTheDownloadGoOn() {
        DownloadDialogActivity activity = screens.open(DownloadDialogActivity.class, "120", url);
        activity.binding.cancelButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(rootConfig.getAppText().getAreYouSure(), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // cancel_btn closes the confirmation only, so the download carries on to success.
        dialog.findViewById(R.id.cancel_btn).performClick();

        StandIn.waitFor(() -> message(activity) != null);
        assertEquals(rootConfig.getAppText().getSuccess(), message(activity).getText().toString());
        assertTrue(activity.file.exists());
    }

    @Test
    public void cancellingTheDownloadClosesTheScreen() {
        DownloadDialogActivity activity = screens.open(DownloadDialogActivity.class, "120", url);
        activity.binding.cancelButton.performClick();
        // ok_btn confirms the cancel, and the screen finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedStoragePermissionOffersThisAppsSettings() {
        DownloadDialogActivity activity = screens.open(DownloadDialogActivity.class, "120", url);
        // Calls the result directly with a denial, as if the system dialog had been refused.
        activity.onRequestPermissionsResult(DownloadDialogActivity.REQUEST_STORAGE,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();

        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The "package:" data points the settings screen at this app's own details.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        assertTrue(activity.isFinishing());
    }
}
