/*
 * Receives the Boolean result of a permission request and shows one of two toasts on the activity
 * it was built with; it neither repeats the request nor reads the location.
 */
package results;

import androidx.activity.result.ActivityResultCallback;

import ir.almelix.mpapp.activities.MainActivity;
import ir.almelix.mpapp.libraries.AppUtil;

/**
 * Result of the location permission that a home map row's "my location" asks for (FormContext's
 * permission launcher): tells the user whether the location can now be shown.
 */
public final class ActivityResultHandler implements ActivityResultCallback<Boolean> {
    /**
     * Used only as the context of the toasts.
     */
    public final MainActivity activity;

    public ActivityResultHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        if (granted) {
            AppUtil.showToast(activity, "Permission Granted. Now You Can Get Your Location");
        } else {
            AppUtil.showToast(activity, "Permission denied. Can't get your location.");
        }
    }
}
