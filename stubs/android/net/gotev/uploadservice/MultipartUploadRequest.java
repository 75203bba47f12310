// Stand-in for the upload-service multipart request: POSTs its parameters and files as multipart/form-data on a background thread.
package net.gotev.uploadservice;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class MultipartUploadRequest {

    private final String uploadId;
    private final URL url;
    private final List<String[]> parameters = new ArrayList<>();
    private final List<String[]> files = new ArrayList<>();
    private int maxRetries;

    public MultipartUploadRequest(Context context, String uploadId, String serverUrl) throws MalformedURLException {
        this.uploadId = uploadId;
        url = new URL(serverUrl);
    }

    public MultipartUploadRequest addFileToUpload(String path, String parameterName) throws FileNotFoundException {
        if (!new File(path).isFile()) throw new FileNotFoundException(path);
        files.add(new String[]{parameterName, path});
        return this;
    }

    public MultipartUploadRequest addParameter(String paramName, String paramValue) {
        parameters.add(new String[]{paramName, paramValue});
        return this;
    }

    /**
     * The config is dropped and no notification is shown, unlike the library, which shows upload
     * progress in a notification when one is set.
     */
    public MultipartUploadRequest setNotificationConfig(UploadNotificationConfig config) {
        return this;
    }

    public MultipartUploadRequest setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    /**
     * Uploads on a plain thread and only logs the outcome, rather than running in the library's
     * upload service with status callbacks.
     */
    public String startUpload() {
        new Thread(() -> {
            for (int attempt = 0; attempt <= maxRetries; attempt++) {
                try {
                    send();
                    return;
                } catch (IOException e) {
                    Log.e("MultipartUploadRequest", "upload " + uploadId + " failed", e);
                }
            }
        }).start();
        return uploadId;
    }

    private void send() throws IOException {
        String boundary = "-------UploadService" + System.nanoTime();
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = connection.getOutputStream()) {
            for (String[] p : parameters) {
                write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p[0] + "\"\r\n\r\n" + p[1] + "\r\n");
            }
            for (String[] f : files) {
                File file = new File(f[1]);
                String type = URLConnection.guessContentTypeFromName(file.getName());
                write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"; filename=\"" + file.getName()
                        + "\"\r\nContent-Type: " + (type != null ? type : "application/octet-stream") + "\r\n\r\n");
                Files.copy(file.toPath(), out);
                write(out, "\r\n");
            }
            write(out, "--" + boundary + "--\r\n");
        }
        int code = connection.getResponseCode();
        try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            Log.e("MultipartUploadRequest", "upload " + uploadId + ": " + code + " " + (in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
        connection.disconnect();
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }
}
