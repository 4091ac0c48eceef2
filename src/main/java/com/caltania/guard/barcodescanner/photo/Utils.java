/*
 * Turns a picked image's URI into a file path. A file: URI gives its own path. A document id is
 * split at ':' into a kind and a rest: for the primary external volume, the rest is appended to
 * the storage root; for media images, the rest is an id looked up in MediaStore's DATA column.
 */
package com.caltania.guard.barcodescanner.photo;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class Utils {
    /**
     * The file path behind a file: URI or a document URI of external storage ("primary:…") or of
     * media images ("image:<id>"); null for any other URI.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (!DocumentsContract.isDocumentUri(context, uri)) {
            return null;
        }
        // For a document id such as "primary:DCIM/a.png", split gives ["primary", "DCIM/a.png"],
        // so the result is the storage root plus "/DCIM/a.png".
        String[] split = DocumentsContract.getDocumentId(uri).split(":");
        if ("com.android.externalstorage.documents".equals(uri.getAuthority()) && "primary".equalsIgnoreCase(split[0])) {
            return Environment.getExternalStorageDirectory() + "/" + split[1];
        }
        if ("com.android.providers.media.documents".equals(uri.getAuthority()) && "image".equals(split[0])) {
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media._ID + "=?", new String[]{split[1]}, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(0);
                    }
                } finally {
                    // Closing in finally also runs when the return inside try is taken.
                    cursor.close();
                }
            }
        }
        return null;
    }
}
