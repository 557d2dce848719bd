package results;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import ir.almelix.mpapp.activities.MainActivity;
import ir.almelix.mpapp.libraries.AppUtil;

/**
 * Result of a screen that the home content started (such as the login): handed to the home
 * screen's own result handling as a session change.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    public ActivityResultHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        activity.onActivityResult(AppUtil.REQUEST_SESSION_CHANGE, result.getResultCode(), result.getData());
    }
}
