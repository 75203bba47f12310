// Turns a picked file's Uri (document, content or file) into a file-system path.
package com.zenririx.school.simptionschoolsoftware.TeacherApp;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class FilePath {

    /**
     * Tries document Uris first, then any content Uri by querying its data column, then file Uris
     * by their path; anything else yields null.
     */
    public static String getPath(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Splits at the first colon only: "primary:Download/a.pdf" gives "primary" and
            // "Download/a.pdf", which becomes the external storage directory plus /Download/a.pdf.
            String[] split = DocumentsContract.getDocumentId(uri).split(":", 2);
            if ("com.android.externalstorage.documents".equals(uri.getAuthority()) && "primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // For media documents, the part after the colon is the row _ID, looked up in the
                // external files table.
                return getDataColumn(context, MediaStore.Files.getContentUri("external"), MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            }
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Reads the first row only and returns null when there is none; the cursor is closed
            // either way.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
