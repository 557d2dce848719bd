package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

/**
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging, whose closure is
 * too large to bring in here). Push needs Google's messaging service, which can't be reached from
 * here: the topic subscription and the token request fail with the SDK's own
 * "SERVICE_NOT_AVAILABLE", told to the app's listeners on the main thread.
 */
public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
