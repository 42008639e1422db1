// Stand-in for com.firebase.client.ValueEventListener (legacy Firebase SDK).
package com.firebase.client;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(FirebaseError error);
}
