// Stand-in for the legacy Firebase client value listener.
package com.firebase.client;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(FirebaseError firebaseError);
}
