// Stand-in for the Firebase Cloud Messaging class of the same name: each call completes at once; a topic
// subscription is recorded in backend.BackendServer's tree at fcm/topics/<topic>/<instance token>.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;

import backend.BackendClient;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void setAutoInitEnabled(boolean enabled) {
    }

    public Task<Void> subscribeToTopic(String topic) {
        BackendClient.write("PUT", "fcm/topics/" + topic + "/" + FirebaseInstanceId.getInstance().getToken(), true, null);
        return Tasks.forResult(null);
    }
}
