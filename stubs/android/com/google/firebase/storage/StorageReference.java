// Stand-in for a Firebase Storage reference: a path in FirebaseStorage's in-process store.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.FileInputStream;
import java.io.InputStream;

public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference((path + "/" + pathString).replaceAll("/+", "/").replaceAll("^/|/$", ""));
    }

    /**
     * Reads and stores the file before returning, on this thread; Firebase uploads in the
     * background.
     */
    public UploadTask putFile(Uri uri) {
        try (InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : FirebaseStorage.app().getContentResolver().openInputStream(uri)) {
            byte[] bytes = in.readAllBytes();
            FirebaseStorage.write(path, bytes);
            return new UploadTask(new UploadTask.TaskSnapshot(bytes.length), null);
        } catch (Exception e) {
            return new UploadTask(null, e);
        }
    }
}
