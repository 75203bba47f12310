// Stand-in for the legacy Firebase client reference: its URL's path in the shared com.google.firebase.database.InMemoryTree.
package com.firebase.client;

import android.content.Context;

import com.google.firebase.database.InMemoryTree;

public class Firebase {

    private final String path;

    public Firebase(String url) {
        path = InMemoryTree.pathOf(url);
    }

    /**
     * Does nothing in this stub, while the legacy client needs this called with the app's context
     * before any Firebase reference is used.
     */
    public static void setAndroidContext(Context context) {
    }

    public Firebase child(String pathString) {
        return new Firebase(InMemoryTree.join(path, pathString));
    }

    public Firebase push() {
        return child(InMemoryTree.pushKey());
    }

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

    public ChildEventListener addChildEventListener(final ChildEventListener listener) {
        InMemoryTree.watch(path, listener, false, (before, after) -> {
            DataSnapshot old = new DataSnapshot(path, before), now = new DataSnapshot(path, after);
            for (DataSnapshot child : old.getChildren()) {
                if (!now.hasChild(child.getKey())) listener.onChildRemoved(child);
            }
            String previous = null;
            for (DataSnapshot child : now.getChildren()) {
                if (!old.hasChild(child.getKey())) listener.onChildAdded(child, previous);
                else if (!child.getValue().equals(old.child(child.getKey()).getValue())) listener.onChildChanged(child, previous);
                previous = child.getKey();
            }
        });
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        InMemoryTree.unwatch(path, listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        InMemoryTree.unwatch(path, listener);
    }

    private void listen(final ValueEventListener listener, boolean once) {
        InMemoryTree.watch(path, listener, once, (before, after) -> listener.onDataChange(new DataSnapshot(path, after)));
    }
}
