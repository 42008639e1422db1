// Stand-in for com.firebase.client.FirebaseException (legacy Firebase SDK), thrown for an invalid Firebase URL.
package com.firebase.client;

public class FirebaseException extends RuntimeException {
    public FirebaseException(String message) {
        super(message);
    }
}
