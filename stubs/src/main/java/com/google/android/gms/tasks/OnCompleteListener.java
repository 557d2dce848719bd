package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' task listener (play-services-tasks, whose closure is not
 * served here), for the Firebase messaging stand-in: told once the task has completed.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
