/*
 * Writes a 4x3 red bitmap through SaveImages, decodes the file at getImagePath to check its size
 * and colour, then deletes the folder that holds it.
 */
package com.draviza.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class SaveImagesTest {

    @Test
    public void writesBitmapAndDeletesFolder() throws Exception {
        SaveImages saveImages = new SaveImages(RuntimeEnvironment.getApplication());
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        assertTrue(saveImages.saveImageToHiddenStorage(bitmap, true));

        // getImagePath gives the file the save just wrote; deleteDirectory below removes that
        // file's parent folder.
        File saved = new File(saveImages.getImagePath());
        Bitmap read;
        try (FileInputStream in = new FileInputStream(saved)) {
            read = BitmapFactory.decodeStream(in);
        }
        assertEquals(4, read.getWidth());
        // (3, 2) is the bottom-right, last pixel of the 4x3 bitmap.
        assertEquals(Color.RED, read.getPixel(3, 2));

        saveImages.deleteDirectory(saved.getParentFile());
        // The folder is removed even though it still holds the saved file.
        assertFalse(saved.getParentFile().exists());
    }
}
