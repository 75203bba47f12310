// Stand-in for the Firebase Realtime Database reference: a path in InMemoryTree.
package com.google.firebase.database;

import java.util.Map;

public class DatabaseReference {

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference getRoot() {
        return new DatabaseReference("");
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(InMemoryTree.join(path, pathString));
    }

    public DatabaseReference push() {
        return child(InMemoryTree.pushKey());
    }

    public void setValue(Object value) {
        InMemoryTree.write(path, value);
    }

    public void updateChildren(Map<String, Object> children) {
        InMemoryTree.update(path, children);
    }

    public void removeValue() {
        InMemoryTree.write(path, null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        listen(listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listen(listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        InMemoryTree.unwatch(listener);
    }

    private void listen(final ValueEventListener listener, boolean once) {
        InMemoryTree.watch(path, listener, once, (before, after) -> listener.onDataChange(new DataSnapshot(path, after)));
    }
}
