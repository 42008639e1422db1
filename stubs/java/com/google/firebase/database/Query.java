// Stand-in for com.google.firebase.database.Query: a read of one node of backend.BackendServer's tree, optionally filtered by orderByChild/equalTo.
package com.google.firebase.database;

import backend.BackendClient;

public class Query {
    final String path;
    private final String orderBy, equal;

    Query(String path, String orderBy, String equal) {
        this.path = path;
        this.orderBy = orderBy;
        this.equal = equal;
    }

    /**
     * A second orderByChild call replaces the first here, whereas Firebase throws when orderBy
     * calls are combined on one query.
     */
    public Query orderByChild(String child) {
        return new Query(path, child, equal);
    }

    public Query equalTo(String value) {
        return new Query(path, orderBy, value);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        BackendClient.read(path, BackendClient.query(orderBy, equal), v -> listener.onDataChange(new DataSnapshot(BackendClient.lastKey(path), v)));
    }
}
