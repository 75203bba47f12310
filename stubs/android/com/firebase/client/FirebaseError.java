// Stand-in for the legacy Firebase client error; the in-memory tree never cancels a listener.
package com.firebase.client;

public class FirebaseError {

    private FirebaseError() {
    }
}
