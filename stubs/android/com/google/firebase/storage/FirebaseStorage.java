// Stand-in for Firebase Storage: uploads kept in this process (and as files in the app's cache), served by the stand-in server.
package com.google.firebase.storage;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }

    /** The bytes uploaded to path (e.g. "images/<uuid>"), or null. */
    public static byte[] read(String path) {
        return FILES.get(path.replaceFirst("^/+", ""));
    }

    static void write(String path, byte[] bytes) throws IOException {
        File file = new File(app().getCacheDir(), "firebase_storage/" + path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        FILES.put(path, bytes);
    }

    static Context app() throws IOException {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }
}
