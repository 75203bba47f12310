// Stand-in for the Firebase Realtime Database reference: a path in InMemoryTree.
package com.google.firebase.database;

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

    /**
     * Returns nothing here, unlike the library's setValue, which returns a Task that reports when
     * the write completes.
     */
    public void setValue(Object value) {
        InMemoryTree.write(path, value);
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

    private void listen(final ValueEventListener listener, boolean once) {
        InMemoryTree.watch(path, listener, once, (before, after) -> listener.onDataChange(new DataSnapshot(path, after)));
    }
}
