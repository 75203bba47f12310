// Stand-in for a Firebase Storage upload task: tells its listeners, on the main thread, the progress and then the outcome.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;

public class UploadTask {

    public static class TaskSnapshot {

        private final long bytes;

        TaskSnapshot(long bytes) {
            this.bytes = bytes;
        }

        public long getBytesTransferred() {
            return bytes;
        }

        public long getTotalByteCount() {
            return bytes;
        }
    }

    private final TaskSnapshot snapshot;
    private final Exception error;
    private final List<Runnable> progress = new ArrayList<>(), results = new ArrayList<>();
    private boolean done;

    UploadTask(TaskSnapshot snapshot, Exception error) {
        this.snapshot = snapshot;
        this.error = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            done = true;
            for (Runnable r : progress) r.run();
            for (Runnable r : results) r.run();
        });
    }

    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        return error != null ? this : add(results, () -> listener.onSuccess(snapshot));
    }

    public UploadTask addOnFailureListener(OnFailureListener listener) {
        return error == null ? this : add(results, () -> listener.onFailure(error));
    }

    /**
     * Progress fires at most once, after the upload has already finished and only on success;
     * Firebase reports it repeatedly while bytes are sent.
     */
    public UploadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        return error != null ? this : add(progress, () -> listener.onProgress(snapshot));
    }

    private UploadTask add(List<Runnable> list, Runnable call) {
        if (done) new Handler(Looper.getMainLooper()).post(call);
        else list.add(call);
        return this;
    }
}
