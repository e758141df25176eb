package com.draviza.whatsappstatusmaker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.draviza.utils.ContentDB;
import com.draviza.utils.StickersAndTemplateDB;
import com.dorberia.pentabitessentials.ads_manager.AppsKitSDKAdsManager;
import com.dorberia.pentabitessentials.firebase.AppsKitSDK;
import com.dorberia.pentabitessentials.pref_manager.PreferencesManager;

import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

/** Test helpers: the main looper, work that ends off it, the kit's subscription state, PNGs. */
final class Host {
    static final String PAID = "2999-01-01T00:00:00.000Z", UNPAID = "";

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds, for up to a minute. */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(20);
        }
    }

    /** Fresh content caches, no purchase and no subscription, before and after each test. */
    static void reset() {
        ReflectionHelpers.setStaticField(ContentDB.class, "instance", null);
        ReflectionHelpers.setStaticField(StickersAndTemplateDB.class, "instance", null);
        AppsKitSDK.getInstance().setRemoveAdsStatus(false);
        subscription(UNPAID);
    }

    /** Stores the kit's subscription expiry (UNPAID: none) and runs its check; ads may show. */
    static void subscription(String expiryDate) {
        PreferencesManager.INSTANCE.addInPreferences("EXPIRY_DATE", expiryDate);
        AppsKitSDKAdsManager.INSTANCE.checkAppStatus();
        AppsKitSDKAdsManager.INSTANCE.setCanShowAds(true);
        idle();
    }

    /** A w x h PNG of one colour, with a red 20 x 20 mark in its bottom-right corner if marked. */
    static void png(OutputStream out, int w, int h, int color, boolean marked) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        for (int x = w - 20; marked && x < w; x++) for (int y = h - 20; y < h; y++) bitmap.setPixel(x, y, Color.RED);
        try (out) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static File png(File file, int w, int h, int color, boolean marked) throws IOException {
        file.getParentFile().mkdirs();
        png(new FileOutputStream(file), w, h, color, marked);
        return file;
    }
}
