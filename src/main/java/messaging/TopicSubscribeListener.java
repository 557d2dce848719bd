/*
 * Logs the end of a topic-subscription Task: a debug line on success, or a warning with the task's
 * exception on failure.
 */
package messaging;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Reports how the subscription to the push topic ended.
 */
public final class TopicSubscribeListener implements OnCompleteListener<Void> {

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            Log.d("push", "subscribed to the topic");
        } else {
            Log.w("push", "topic subscription failed", task.getException());
        }
    }
}
