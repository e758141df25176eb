/*
 * A singleton that owns one Handler on the main looper. runOnAdsThreadWithDelay always queues the
 * task there after the delay, while runOnUIThread runs it at once when already on the main thread
 * and queues it otherwise.
 */
package com.dorberia.pentabitessentials.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the kit's ad tasks on the main thread, since they touch views and dialogs.
 */
public final class AppsKitSDKThreadHandler {
    private static AppsKitSDKThreadHandler instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AppsKitSDKThreadHandler() {
    }

    public static synchronized AppsKitSDKThreadHandler getInstance() {
        if (instance == null) instance = new AppsKitSDKThreadHandler();
        return instance;
    }

    public void runOnAdsThreadWithDelay(Runnable task, int delayInMillis) {
        handler.postDelayed(task, delayInMillis);
    }

    public void runOnUIThread(Runnable task) {
        // Running inline skips the queue, so the task has finished before the call returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }
}
