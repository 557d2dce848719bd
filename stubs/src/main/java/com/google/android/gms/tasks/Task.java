package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' Task (play-services-tasks, whose closure is not served here),
 * for the Firebase messaging stand-in: the outcome of an operation, with the members the app calls.
 */
public abstract class Task<TResult> {

    /** Tells the listener on the main thread once the task has completed. */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();
}
