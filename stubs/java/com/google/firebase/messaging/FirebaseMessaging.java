// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessaging (the SDK
// is not in this build): subscribing to a topic does nothing; no message ever arrives.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Returns void, where the SDK's method returns a Task.
     */
    public void subscribeToTopic(String topic) {
    }
}
