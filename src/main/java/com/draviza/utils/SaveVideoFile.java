package com.draviza.utils;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.draviza.whatsappstatusmaker.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Copies the video at filePath into DCIM/<directory> and keeps in videoPath where the copy ended
 * up. It writes the file directly below Android Q and goes through MediaStore from Q on.
 */
public class SaveVideoFile {
    Context context;
    String filePath;
    String videoPath;

    // method to get the path of the saved video
    public String getVideoPath() {
        return videoPath;
    }

    public SaveVideoFile(Context context) {

        this.context = context;
    }

    //save video to gallery
    public boolean createVideoFile(boolean temp, String filePath) {

        this.filePath = filePath;
        // get the current timestamp
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String directory;
        // Temporary saves go to DCIM/Temp instead of the gallery folder named in resources.
        if (!temp) {
            directory = context.getString(R.string.directory_name_in_gallery);
        } else {
            directory = "Temp";
        }

        // RELATIVE_PATH and scoped storage start at Q, so the MediaStore route can only be used
        // from Q on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // if android version is below Q
            return saveVideoBelowQ(timeStamp, directory) != null;
        } else {
            // if android version is Q or above
            return saveVideoAboveQ(context, directory, timeStamp) != null;
        }
    }

    private File saveVideoBelowQ( String title, String saved_directory) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), saved_directory);
        // create directory according to directory name
        if (!dir.exists()) {
            dir.mkdirs();
        }
        //filename -> timestamp . mp4
        File file = new File(dir, title + ".mp4");
        // A name already taken (a save in the same second) gets a number, as MediaStore does.
        for (int n = 1; file.exists(); n++)
            file = new File(dir, title + " (" + n + ").mp4");
        try {
            // Copying happens only when the file is newly created. A file that already has this
            // name is left as it is.
            if (file.createNewFile()) {
                // open file to write in it
                File sourceFile = new File(filePath);
                try (InputStream in = new FileInputStream(sourceFile);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[1024];
                    int len;
                    // write data to file
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                    out.flush();
                }
                videoPath = file.getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return file;
    }

    /**
     * Reached only from the Q-or-above branch of createVideoFile.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    public File saveVideoAboveQ(Context context, String saved_directory, String title) {
        // get the content resolver
        ContentResolver resolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        // set the content values
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, title);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        // Mirrors the below-Q layout, DCIM/<directory>.
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/" + saved_directory);

        // get the uri of the video
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        if (filePath == null) {
            if (uri != null) resolver.delete(uri, null, null);
            return null;
        }
        File sourceFile = new File(filePath);

        try {
            // open output stream to write in it
            try (InputStream in = new FileInputStream(sourceFile);
                 OutputStream out = resolver.openOutputStream(uri)) {
                byte[] buf = new byte[1024];
                int len;
                // write data to file
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                out.flush();
                // MediaStore chooses the final location, so the path is read back from the DATA
                // column.
                videoPath = new File(getPath(uri)).getAbsolutePath();


                return new File(getPath(uri));
            }

        } catch (Exception e) {
            // Any failure returns null, so createVideoFile reports false, and the row made for the
            // copy is removed.
            if (uri != null) resolver.delete(uri, null, null);
            return null;
        }

    }

    // method to get the path of the video from uri
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Video.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        // A query that yields no cursor gives a null path.
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }
}
