/*
 * Reacts to a download dialog's buttons. Cancel finishes the activity, and confirm opens the
 * system app-details settings screen for this app and then finishes. Dismiss does nothing.
 */
package ir.almelix.mpapp.libraries;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.activities.DownloadDialogActivity;

public final class DownloadDialogCallback implements DialogHelper.DialogCallback{
    public final AppCompatActivity activity;
    public DownloadDialogCallback(DownloadDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final void onCancel() {
        activity.finish();
    }

    @Override
    public final void onConfirm() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // NEW_TASK lets the settings screen start even though the activity finishes right after
        // starting it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String packageName = activity.getPackageName();
        // Builds a "package" scheme URI from this app's package name, which the details-settings
        // action needs to know which app to show.
        Uri uri = Uri.fromParts("package", packageName, null);
        intent.setData(uri);
        activity.startActivity(intent);
        activity.finish();
    }
}
