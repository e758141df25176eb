/*
 * Robolectric tests of two singletons: ContentDB's update flags, which come from the remote-config
 * defaults, and DataClass, which reads its key id and access key from separate entries in the
 * default shared preferences.
 */
package com.draviza.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.draviza.whatsappstatusmaker.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ContentDBTest {

    @Test
    public void updateFlagsFollowTheRemoteConfigDefaults() {
        Host.reset();
        ContentDB db = ContentDB.getInstance(RuntimeEnvironment.getApplication(), true);
        // Runs the tasks queued on the main looper; the update flags are read only after these
        // have run.
        shadowOf(Looper.getMainLooper()).idle();
        // the fetch fails here, so the defaults' version is the new one
        assertEquals("1", db.getLatestVersion());
        assertTrue(db.getNeedUpdate());
        db.setNeedUpdate(false);
        assertFalse(db.getNeedUpdate());
        // The first read returns true and the second false, so reading the force-update flag
        // clears it, and any caller gets it at most once.
        assertTrue(db.getNeedForceUpdate());
        assertFalse(db.getNeedForceUpdate());
        Host.reset();
    }

    @Test
    public void theKeyIdAndTheAccessKeyAreReadFromEntriesOfTheirOwn() {
        // Clears the cached singleton so that getInstance below builds a new DataClass, which sees
        // the preference written next.
        ReflectionHelpers.setStaticField(DataClass.class, "instance", null);
        Context app = RuntimeEnvironment.getApplication();
        // Writes to the package name plus _preferences, the file Android's default shared
        // preferences use; only the access key's entry is written.
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putString("whatsappstatusmakerS3", "access").commit();
        DataClass data = DataClass.getInstance(app);
        assertEquals("access", data.getAccessKey());
        // With no entry of its own, the key id reads as the empty string and is not taken from the
        // access key.
        assertEquals("", data.getKeyId());
    }
}
