// Stand-in for com.firebase.client.Firebase (legacy Firebase SDK): a reference into backend.BackendServer's tree; the URL keeps its path, the host is backend.url.
package com.firebase.client;

import android.content.Context;

import java.net.URISyntaxException;

import backend.BackendClient;
import backend.BackendServer;

public class Firebase {
    private final String path;

    public Firebase(String url) {
        try {
            path = BackendClient.pathOf(url);
        } catch (URISyntaxException e) {
            throw new FirebaseException("Invalid Firebase url: " + url);
        }
    }

    private Firebase(String path, boolean unused) {
        this.path = path;
    }

    /**
     * This does nothing here. The legacy SDK needs this call before any reference is used, to set
     * up its Android context.
     */
    public static void setAndroidContext(Context context) {
    }

    public Firebase child(String name) {
        return new Firebase(BackendClient.child(path, name), true);
    }

    public Firebase push() {
        return child(BackendServer.newKey());
    }

    public void setValue(Object value) {
        BackendClient.write("PUT", path, value, null);
    }

    public void keepSynced(boolean keep) {
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        BackendClient.listen(path, listener, v -> listener.onDataChange(new DataSnapshot(BackendClient.lastKey(path), v)));
        return listener;
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        BackendClient.read(path, null, v -> listener.onDataChange(new DataSnapshot(BackendClient.lastKey(path), v)));
    }

    public void removeEventListener(ValueEventListener listener) {
        BackendClient.unlisten(listener);
    }

    public void removeValue() {
        BackendClient.write("DELETE", path, null, null);
    }
}
