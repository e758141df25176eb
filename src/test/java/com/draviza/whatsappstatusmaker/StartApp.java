package com.draviza.whatsappstatusmaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PermissionGroupInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The program's start under Robolectric, doing the host's part: it starts the manifest's launcher
 * activity with the app's Application, runs the main looper, brings up each activity the app
 * starts, prints it, saves its screen to target/screens/ and ends on the home screen.
 * Run: mvn -B test -Dtest=StartApp (its name keeps it out of the normal test run).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        addPlatformPermissionGroups(app);
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> shown = null;
        for (int screens = 1, ms = 0; ms < 30_000; ms += 100) {
            if (next != null) {
                if (shown != null) {
                    shown.pause();
                }
                ActivityController<? extends Activity> started = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
                if (shown != null && shown.stop().get().isFinishing()) {
                    shown.destroy();
                }
                shown = started;
                System.out.printf("Activity reached at %.1f s: %s%n", ms / 1000.0, shown.get().getClass().getName());
                save(shown.get().getWindow().getDecorView(), screens++ + "_" + shown.get().getClass().getSimpleName());
                if (shown.get() instanceof OptionsActivity) {
                    return;
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
        }
        throw new AssertionError("The home screen was not reached in 30 s");
    }

    /** The platform's permission group that PermissionX's dialog names; Robolectric's has none. */
    static void addPlatformPermissionGroups(Application app) {
        PermissionGroupInfo camera = new PermissionGroupInfo();
        camera.name = "android.permission-group.CAMERA";
        camera.labelRes = Resources.getSystem().getIdentifier("permgrouplab_camera", "string", "android");
        camera.icon = Resources.getSystem().getIdentifier("perm_group_camera", "drawable", "android");
        shadowOf(app.getPackageManager()).addPermissionGroupInfo(camera);
    }

    /** Lets the screen settle (images load off the main thread), then draws it to a PNG. */
    private static void save(View view, String name) throws Exception {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + file);
    }
}
