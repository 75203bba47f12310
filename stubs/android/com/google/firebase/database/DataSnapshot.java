// Stand-in for the Firebase Realtime Database snapshot: a copied value of InMemoryTree at a path.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Firebase's own DataSnapshot, this stub has no exists, hasChildren or getChildrenCount.
 */
public class DataSnapshot {

    private final String path;
    private final Object value;

    DataSnapshot(String path, Object value) {
        this.path = path;
        this.value = value;
    }

    public String getKey() {
        return InMemoryTree.keyOf(path);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(path);
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> type) {
        return InMemoryTree.convert(value, type);
    }

    public boolean hasChild(String path) {
        return InMemoryTree.child(value, path) != null;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(InMemoryTree.join(this.path, path), InMemoryTree.child(value, path));
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (String key : InMemoryTree.childKeys(value)) children.add(child(key));
        return children;
    }
}
