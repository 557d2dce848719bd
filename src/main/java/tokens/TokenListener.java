/*
 * Logs how a push-token Task ended: on success the token at debug level under the tag "push",
 * otherwise a warning with the task's exception.
 */
package tokens;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Reports the device's push token, or why it could not be had.
 */
public final class TokenListener implements OnCompleteListener<String> {

    @Override
    public void onComplete(Task<String> task) {
        if (task.isSuccessful()) {
            Log.d("push", "token " + task.getResult());
        } else {
            Log.w("push", "no push token", task.getException());
        }
    }
}
