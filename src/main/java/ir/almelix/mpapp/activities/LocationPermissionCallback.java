/*
 * Reports the result of the location permission request in PostActivity with a toast. The result
 * is cast to Boolean and unboxed, so it must be a non-null Boolean, as a single-permission request
 * delivers.
 */
package ir.almelix.mpapp.activities;

import androidx.activity.result.ActivityResultCallback;

import ir.almelix.mpapp.libraries.AppUtil;

public final class LocationPermissionCallback implements ActivityResultCallback {

        public final PostActivity activity;

        public LocationPermissionCallback(PostActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onActivityResult(Object result) {
            if ((Boolean) result) {
                AppUtil.showToast(activity, "Permission Granted. Now You Can Get Your Location");
            } else {
                AppUtil.showToast(activity, "Permission denied. Can't get your location.");
            }
        }
    }
