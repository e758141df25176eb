/*
 * Round-trips the sticker and template category lists through the StickersAndTemplateDB singleton:
 * a fresh store has no sticker list, and each list read back keeps its category names and the
 * order of its nested image URLs.
 */
package com.draviza.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import com.draviza.models.StickersModel;
import com.draviza.models.TemplateJsonListModel;
import com.draviza.models.ThumbnailModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StickersAndTemplateDBTest {

    @Test
    public void storesAndReadsBothLists() {
        StickersAndTemplateDB db = StickersAndTemplateDB.getInstance(RuntimeEnvironment.getApplication());
        // A store with nothing saved returns null rather than an empty list, so callers must check
        // for null.
        assertNull(db.getStickersList());
        db.setStickersList(new ArrayList<>(Collections.singletonList(
                new StickersModel("love", new ArrayList<>(Arrays.asList("http://host/a.png", "http://host/b.png"))))));
        db.setTemplatesList(new ArrayList<>(Collections.singletonList(new ThumbnailModel("birthday",
                new ArrayList<>(Collections.singletonList(new TemplateJsonListModel("", "http://host/t.png")))))));

        assertEquals("love", db.getStickersList().get(0).getCategory());
        // Index 1 is the second URL, which shows that the nested list keeps its order through
        // storage.
        assertEquals("http://host/b.png", db.getStickersList().get(0).getStickersList().get(1));
        assertEquals("birthday", db.getTemplatesList().get(0).getCategory());
        // The template's first constructor argument is left empty here; only its image URL is
        // checked.
        assertEquals("http://host/t.png", db.getTemplatesList().get(0).getList().get(0).getImg());
    }
}
