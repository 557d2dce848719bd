/*
 * execute starts a new thread for each task and runs it through AsyncTaskRunnable. That runnable
 * gets this instance, so it can post the outcome to the callback through the shared main-looper
 * handler.
 */
package ir.almelix.mpapp.libraries;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * Runs a task in the background and delivers its result, or its error, on the main thread.
 */
public class ApiCallbacks {

    /**
     * Outcome of a task run by {@link #execute}.
     */
    public interface ApiCallback {
        void onSuccess(Object result);

        void onError(String error);
    }

    /**
     * Bound to the main looper, so whatever is posted to it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void execute(Callable task, ApiCallback callback) {
        // There is no pool: every call starts its own thread, and nothing here cancels it.
        new Thread(new AsyncTaskRunnable(this, task, callback)).start();
    }
}
