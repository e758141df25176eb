/*
 * Writes bitmaps as PNG files either to the public DCIM gallery or to app-private directories, and
 * records the last written location in imagePath. Before Android Q, gallery saves write files
 * directly under DCIM. From Q on, they insert a MediaStore entry, write through its content URI,
 * then query the entry's file path back. appDirectoryName is shared state: the Bitmap saveImage
 * sets it, and the Uri saveImage and both gallery writers use whatever value it last held.
 */
package com.draviza.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.draviza.whatsappstatusmaker.R;

import java.util.Objects;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SaveImages {
    Context context;
    /**
     * Gallery writes set this only when they succeed, but saveImageToHiddenStorage sets it on
     * every call whatever the outcome. Read it only right after a save returns true.
     */
    String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    public SaveImages(Context context) {
        this.context = context;
        // Starts as the gallery folder name, so the Uri saveImage writes there until a Bitmap save
        // with isTemp true switches it to Temp.
        appDirectoryName = context.getString(R.string.directory_name_in_gallery);
    }

    private String appDirectoryName;

    public boolean saveImage(Bitmap bitmap, boolean isTemp) {
        if (isTemp)
            appDirectoryName = "Temp";
        else
            appDirectoryName = context.getString(R.string.directory_name_in_gallery);
        // Names have one-second resolution. Below Q, a second save within the same second finds
        // the file already there, createNewFile returns false, and the save reports false.
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File file;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            file = saveBitmapBelowQ(bitmap, fileName);
        } else {
            file = saveBitmapAboveQ(bitmap, context, appDirectoryName, fileName);
        }


        // true only when the version-specific writer returned a File.
        return file != null;
    }
    /**
     * Errors from either decoder propagate as IOException. The destination folder is whatever
     * appDirectoryName currently holds.
     */
    public boolean saveImage(Uri imageUri) throws IOException {
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        File file;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(),
                    imageUri);
            file = saveBitmapBelowQ(bitmap, fileName);
        } else {
            Bitmap bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(context.getContentResolver(),
                    imageUri));
            file = saveBitmapAboveQ(bitmap, context, appDirectoryName, fileName);
        }

        return file != null;
    }

    private File saveBitmapBelowQ(Bitmap bitmap, String fileName) {
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), appDirectoryName);

        if (!appDir.exists()) {
            // The mkdirs result is not checked; if the folder cannot be made, createNewFile throws
            // and the catch returns null.
            appDir.mkdirs();
        }

        File file = new File(appDir, fileName + ".png");
        try {
            if (file.createNewFile()) {
                try (FileOutputStream outputStream = new FileOutputStream(file)) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // The PNG is compressed into memory first and then written in one call. The
                    // quality argument has no effect for PNG, which is lossless.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                    outputStream.write(bytes.toByteArray());
                    outputStream.flush();
                    imagePath = file.getPath();
                }
                return file;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean saveImageToHiddenStorage(Bitmap bitmap, boolean isTemp) {

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());

        ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
        // app-private directory, separate one for temporary images
        File directory;
        if (!isTemp) {
            // getDir creates the directory when it is missing, so no mkdirs step is needed here.
            directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        } else {
            directory = cw.getDir("temp", Context.MODE_PRIVATE);
        }


        File mypath = new File(directory, timeStamp + ".png");
        // error stays true unless compress runs without throwing, and a failed close sets it back
        // to true, so the result reflects both the write and the close.
        boolean error = true;

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            error = false;
        } catch (Exception e) {
            e.printStackTrace();
            error = true;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                error = true;
            }
        }
        imagePath = mypath.getAbsolutePath();
        return !error;

    }

    public File saveBitmapAboveQ(Bitmap bitmap, Context context, String folderName, String fileName) {

        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        // RELATIVE_PATH puts the file under DCIM/folderName in shared storage, and MediaStore
        // creates that folder as needed.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/" + folderName);

        // If insert returns null, openOutputStream throws, and the catch returns null. A failed
        // write removes the inserted entry, and the stream is closed either way.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream outputStream = resolver.openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            // The path comes from the DATA column via getPath. If that lookup returns null, new
            // File(null) throws NullPointerException, so the entry is deleted and null returned.
            imagePath = new File(getPath(uri)).getAbsolutePath();
            return new File(getPath(uri));
        } catch (Exception e) {
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
            return null;
        }

    }

    /**
     * Returns the DATA column of the first row for the URI, or null when the query gives no
     * cursor.
     */
    public String getPath(Uri uri) {

        String[] data = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, data, null, null, null);

        if (cursor == null) {
            return null;
        }

        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String imagePath = cursor.getString(column_index);

        cursor.close();
        return imagePath;
    }

    public void deleteDirectory(String directoryName) {
        // Only folders under the public DCIM directory can be targeted through this overload.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), directoryName);
        deleteDirectory(dir);

    }

    /**
     * Works depth-first, deleting children before their parent, because File.delete fails on a
     * non-empty directory. Failed deletes are ignored, and a plain file is simply deleted.
     */
    public void deleteDirectory(File file) {
        if (file.isDirectory() && file.listFiles() != null) {
            for (File subfile : Objects.requireNonNull(file.listFiles())) {
                deleteDirectory(subfile);
            }
            Log.e("Test", "del");
        }
        file.delete();
    }
}
