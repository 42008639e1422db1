// Stand-in for com.google.firebase.database.FirebaseDatabase: a database whose root is the URL's path in backend.BackendServer's tree (host is backend.url).
package com.google.firebase.database;

import java.net.URISyntaxException;

import backend.BackendClient;

public class FirebaseDatabase {
    private final String path;

    private FirebaseDatabase(String path) {
        this.path = path;
    }

    public static FirebaseDatabase getInstance(String url) {
        try {
            return new FirebaseDatabase(BackendClient.pathOf(url));
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException("Invalid database url: " + url);
        }
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(path);
    }
}
