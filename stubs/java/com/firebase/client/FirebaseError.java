// Stand-in for com.firebase.client.FirebaseError (legacy Firebase SDK); the stand-in never cancels a listener.
package com.firebase.client;

public class FirebaseError {
    public String getMessage() {
        return "";
    }
}
