/*
 * Resolves a Uri in steps. A file scheme returns its path. An external storage document maps to a
 * path under the external storage directory. A media document is looked up by _id in its
 * MediaStore table. Otherwise the provider's _data column is queried, and when that gives no
 * readable file the content is copied into the cache directory.
 */
package com.draviza.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked file:// or content:// Uri into a file path that ffmpeg, MediaPlayer and file
 * streams can open. Content with no file behind it is copied to the cache. Null on failure.
 */
public class UriUtils {

    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids read as "volume:rest"; for example "primary:DCIM/a.jpg" gives split[1]
            // "DCIM/a.jpg" and the path <external storage>/DCIM/a.jpg. The volume part is not
            // used.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority()) && split.length > 1) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                // Any type other than video or audio goes to the images table.
                Uri media = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // When the media lookup gives null, control falls through to the generic query on
                // the original Uri below.
                String path = getDataColumn(context, media, "_id=?", new String[]{split[1]});
                if (path != null) {
                    return path;
                }
            }
        }
        String path = getDataColumn(context, uri, null, null);
        // A path that exists but cannot be read still goes to the cache copy, so the caller gets a
        // path it can open.
        return path != null && new File(path).canRead() ? path : copyToCache(context, uri);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        // try-with-resources closes the cursor and accepts a null one. Any query error, such as a
        // missing _data column, gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        // The millisecond timestamp name means each call writes a new file; nothing here deletes
        // them.
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
        // If openInputStream returns null, in.read throws; the catch turns that into null, leaving
        // an empty file behind.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
