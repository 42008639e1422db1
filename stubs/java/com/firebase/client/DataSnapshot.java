// Stand-in for com.firebase.client.DataSnapshot (legacy Firebase SDK): an immutable copy of one node of backend.BackendServer's tree.
package com.firebase.client;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendClient;

public class DataSnapshot {
    private final String key;
    private final JsonElement value;

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(BackendClient.lastKey(BackendClient.child("", path)), BackendClient.childOf(value, path));
    }

    /**
     * Only the untyped getValue is offered. The legacy SDK can also map a node onto a class
     * through getValue(Class).
     */
    public Object getValue() {
        return BackendClient.toJava(value);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> l = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : BackendClient.children(value)) l.add(new DataSnapshot(e.getKey(), e.getValue()));
        return l;
    }

    public long getChildrenCount() {
        return BackendClient.children(value).size();
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }
}
