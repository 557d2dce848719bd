package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Play services' Tasks (play-services-tasks, whose closure is not served
 * here): a task that has already failed.
 */
public final class Tasks {

    private Tasks() {
    }

    public static <TResult> Task<TResult> forException(Exception exception) {
        return new Task<TResult>() {
            @Override
            public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
                Task<TResult> task = this;
                new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(task));
                return this;
            }

            @Override
            public boolean isSuccessful() {
                return false;
            }

            @Override
            public TResult getResult() {
                // A failed task's getResult throws IllegalStateException here, with the exception
                // as its cause, where Play services throws RuntimeExecutionException.
                throw new IllegalStateException(exception);
            }

            @Override
            public Exception getException() {
                return exception;
            }
        };
    }
}
