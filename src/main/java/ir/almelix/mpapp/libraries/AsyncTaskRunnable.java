/*
 * Runs a Callable on whichever thread executes this Runnable and hands the outcome to the
 * executor's Handler, so the callback runs on that handler's thread. A returned value goes to
 * onSuccess; any thrown Exception is printed and passed on through an ErrorReportRunnable.
 */
package ir.almelix.mpapp.libraries;

import android.os.Handler;

import java.util.concurrent.Callable;

public final class AsyncTaskRunnable implements Runnable {
    public final ApiCallbacks executor;
    public final Callable task;
    public final ApiCallbacks.ApiCallback callback;

    public AsyncTaskRunnable(ApiCallbacks executor, Callable task, ApiCallbacks.ApiCallback callback) {
        this.executor = executor;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Callable myTask = task;
        ApiCallbacks.ApiCallback myCallback = callback;
        Handler work = executor.handler;
        try {
            // A null result is posted to onSuccess unchanged.
            Object result = myTask.call();
            work.post(() -> myCallback.onSuccess(result));
        } catch (Exception e) {
            e.printStackTrace();
            work.post(new ErrorReportRunnable(myCallback, e));
        }
    }
}
