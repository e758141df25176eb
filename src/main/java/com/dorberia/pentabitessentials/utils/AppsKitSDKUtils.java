/*
 * Static helpers for the kit. They format times, check a date against now, preload images through
 * Glide, toggle visibility, show toasts on the kit's context and build a dialog around a view
 * binding.
 */
package com.dorberia.pentabitessentials.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.dorberia.pentabitessentials.firebase.AppsKitSDK;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class AppsKitSDKUtils {
    private AppsKitSDKUtils() {
    }

    public static String convertTimeToStandardFormat(long timeInMillis) {
        // Formats in the device's default time zone, unlike isDatePassed, which reads in UTC.
        // Locale.US keeps the digits ASCII, so with a UTC default zone 0 gives 1970-01-01
        // 00:00:00.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(timeInMillis));
    }

    /**
     * The date is read in UTC with the given pattern. A missing or unreadable date counts as
     * passed.
     */
    public static boolean isDatePassed(String date, String pattern) {
        // Null or empty input returns before any parsing, so the pattern is never used for it.
        if (date == null || date.isEmpty()) return true;
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // Only a date strictly after now returns false, so a date equal to now counts as
            // passed.
            return !format.parse(date).after(new Date());
        } catch (ParseException e) {
            return true;
        }
    }

    public static void preloadImage(String url, Context context) {
        // preload fetches the image into Glide's cache without a target, so a later load of the
        // same url can be served from the cache.
        Glide.with(context).load(url).preload();
    }

    /**
     * true shows the view, false removes it from the layout; a null view is left alone.
     */
    public static void setVisibility(boolean isVisible, View view) {
        if (view != null) view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public static void makeToast(String message) {
        // Uses the kit's context rather than an activity, so callers need no activity to show a
        // message.
        Toast.makeText(AppsKitSDK.getInstance().getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the binding's view in a dialog with a transparent frame; closeButton dismisses it.
     */
    public static AlertDialog showDialog(Activity activity, ViewBinding binding, boolean cancelable, View closeButton,
                                         DialogInterface.OnDismissListener onDismissListener) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).setCancelable(cancelable).create();
        // The lambda captures this dialog, so closeButton dismisses only it; it replaces any click
        // listener already on that button.
        if (closeButton != null) closeButton.setOnClickListener(view -> dialog.dismiss());
        if (onDismissListener != null) dialog.setOnDismissListener(onDismissListener);
        dialog.show();
        // Done after show, once the dialog's window exists, so that only the binding's own
        // background shows around the content.
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }
}
