// Stand-in for com.google.firebase.database.DatabaseReference: a location in backend.BackendServer's tree; writes complete a Task on the main thread.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import backend.BackendClient;
import backend.BackendServer;

public class DatabaseReference extends Query {
    DatabaseReference(String path) {
        super(path, null, null);
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(BackendClient.child(path, name));
    }

    public DatabaseReference push() {
        return child(BackendServer.newKey());
    }

    public String getKey() {
        return BackendClient.lastKey(path);
    }

    public Task<Void> setValue(Object value) {
        return write("PUT", value);
    }

    public Task<Void> removeValue() {
        return write("DELETE", null);
    }

    private Task<Void> write(String method, Object value) {
        final TaskCompletionSource<Void> task = new TaskCompletionSource<>();
        BackendClient.write(method, path, value, error -> {
            if (error == null) task.setResult(null);
            else task.setException(error);
        });
        return task.getTask();
    }
}
