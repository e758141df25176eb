package com.draviza.whatsappstatusmaker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.draviza.utils.ContentDB;
import com.draviza.utils.StickersAndTemplateDB;
import com.dorberia.pentabitessentials.ads_manager.AppsKitSDKAdsManager;
import com.dorberia.pentabitessentials.api.RequestState;
import com.dorberia.pentabitessentials.firebase.AppsKitSDK;
import com.dorberia.pentabitessentials.pref_manager.PreferencesManager;

import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** Test helpers: the main looper, work that ends off it, the kit's subscription state, touch gestures, PNGs. */
public final class Host {
    public static final String PAID = "2999-01-01T00:00:00.000Z", UNPAID = "";

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper and its clock for the given time. */
    public static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /** Runs the main looper and its clock until done holds, for up to 90 s (video edits run ffmpeg). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 90_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle(Duration.ofMillis(20));
            LockSupport.parkNanos(20_000_000);
        }
    }

    /** Fresh content caches, no purchase and no subscription, before and after each test. */
    public static void reset() {
        ReflectionHelpers.setStaticField(BillingClient.class, "paid", false);
        ReflectionHelpers.setStaticField(ContentDB.class, "instance", null);
        ReflectionHelpers.setStaticField(StickersAndTemplateDB.class, "instance", null);
        AppsKitSDK.getInstance().setRemoveAdsStatus(false);
        subscription(UNPAID);
    }

    /** Stores the kit's subscription expiry (UNPAID: none) and runs its check from a new process's state; ads may show. */
    public static void subscription(String expiryDate) {
        Object adsManager = ReflectionHelpers.callInstanceMethod(AppsKitSDKAdsManager.INSTANCE, "adsManager");
        ReflectionHelpers.setField(adsManager, "isAppSubscribed", true);
        ReflectionHelpers.setField(adsManager, "apiRequestState", RequestState.IDLE);
        PreferencesManager.INSTANCE.addInPreferences("EXPIRY_DATE", expiryDate);
        AppsKitSDKAdsManager.INSTANCE.checkAppStatus();
        AppsKitSDKAdsManager.INSTANCE.setCanShowAds(true);
        idle();
    }

    /** A touch gesture on a view: down at (x, y), moved by (dx, dy), up. */
    public static void gesture(View view, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (dx != 0 || dy != 0) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** A w x h PNG of one colour, with a red 20 x 20 mark in its bottom-right corner if marked. */
    public static void png(OutputStream out, int w, int h, int color, boolean marked) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        for (int x = w - 20; marked && x < w; x++) for (int y = h - 20; y < h; y++) bitmap.setPixel(x, y, Color.RED);
        try (out) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public static File png(File file, int w, int h, int color, boolean marked) throws IOException {
        file.getParentFile().mkdirs();
        png(new FileOutputStream(file), w, h, color, marked);
        return file;
    }
}
