/*
 * Serves a temporary folder of PNGs through ContentServer on port 8765 and checks the home
 * screen's image button against it. The button shows AnimationFragment as a loader, fetches
 * template and sticker lists into StickersAndTemplateDB and opens SelectImageActivity. Later tests
 * fill the database directly and exercise the picker's daily limit kept by
 * FreeStatusBusinessLogic: within it a template opens MainActivity, past it a DialogFragment
 * offers a rewarded ad. Work off the main thread is waited for with Host.await, which runs the
 * looper for up to 90 s.
 */
package com.draviza.whatsappstatusmaker;

import static com.draviza.whatsappstatusmaker.Host.PAID;
import static com.draviza.whatsappstatusmaker.Host.UNPAID;
import static com.draviza.whatsappstatusmaker.Host.await;
import static com.draviza.whatsappstatusmaker.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.draviza.fragments.AnimationFragment;
import com.draviza.fragments.DialogFragment;
import com.draviza.models.StickersModel;
import com.draviza.models.TemplateJsonListModel;
import com.draviza.models.ThumbnailModel;
import com.draviza.utils.ContentDB;
import com.draviza.utils.FreeStatusBusinessLogic;
import com.draviza.utils.StickersAndTemplateDB;
import com.draviza.whatsappstatusmaker.image_related_files.MainActivity;
import com.draviza.whatsappstatusmaker.image_related_files.SelectImageActivity;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import contentserver.ContentServer;

/**
 * Issue 5: the home screen's image button lists the content server (the stand-in on the port that
 * base_url names, serving a temporary folder), and the template picker with its daily limit.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplatePickerTest {
    /**
     * Paths under statusmaker/ in the served folder: three templates in the categories birthday
     * and love, then two stickers in love and textart; the later assertions index into this order.
     */
    private static final String[] KEYS = {"android/templates/birthday/cake.png", "android/templates/love/heart.png",
            "android/templates/love/rose.png", "android/stickers/love/kiss.png", "android/stickers/textart/hello.png"};
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;
    private SelectImageActivity picker;
    private StickersAndTemplateDB db;
    /**
     * Every expected image URL is this base_url string followed by a key.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        db = StickersAndTemplateDB.getInstance(RuntimeEnvironment.getApplication());
        base = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        for (String key : KEYS) {
            // Plain blue 60 x 80 images with no mark, so a blue centre pixel in the picker shows
            // the image came from the server.
            Host.png(new File(folder.getRoot(), "statusmaker/" + key), 60, 80, Color.BLUE, false);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Content is marked as needing an update, so the first press fetches rather than using a
        // cache.
        ContentDB.getInstance(RuntimeEnvironment.getApplication(), false).setNeedUpdate(true);
        // Stores today's date in yyyyMMdd form, so the counts that updateCount adds fall on
        // today's limit.
        FreeStatusBusinessLogic.getInstance().updateDate(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
    }

    @After
    public void tearDown() {
        // Only tests that called serve have a server, and the first test stops its server early
        // and clears the field.
        if (server != null) server.stop(0);
        Host.reset();
    }

    private void serve() throws Exception {
        server = ContentServer.start(folder.getRoot(), 8765);
    }

    /**
     * The middle pixel; the source is one colour throughout, so any scaling by the image loader
     * keeps it blue.
     */
    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * The fragment in animation_container: an AnimationFragment while a fetch runs and null once
     * it ends.
     */
    private static Fragment loader(OptionsActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.animation_container);
    }

    /**
     * peek leaves the intent queued while waiting; get then removes it, so a later check sees only
     * newer starts.
     */
    private static Intent started(Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Waits for the page fragment tagged "f" + position; requireView throws if that fragment has
     * no view yet.
     */
    private static RecyclerView page(SelectImageActivity picker, int position) {
        await(() -> picker.getSupportFragmentManager().findFragmentByTag("f" + position) != null);
        return picker.getSupportFragmentManager().findFragmentByTag("f" + position).requireView().findViewById(R.id.temp_recycler);
    }

    @Test
    public void imageButtonFetchesBothListsThenOpensThePickerAndUsesTheCacheNextTime() throws Exception {
        serve();
        OptionsActivity home = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        home.binding.imageBtn.performClick();
        idle();
        // One idle after the click, the fetch is still running, so the loader must be showing.
        assertTrue(loader(home) instanceof AnimationFragment);
        Intent next = started(home);
        idle();
        assertNull(loader(home));
        assertEquals(SelectImageActivity.class.getName(), next.getComponent().getClassName());
        List<StickersModel> stickers = db.getStickersList();
        // Sticker categories come back in key order, and the love category holds only the full URL
        // of its one sticker.
        assertEquals(Arrays.asList("love", "textart"), stickers.stream().map(StickersModel::getCategory).collect(Collectors.toList()));
        assertEquals(Arrays.asList(base + KEYS[3]), stickers.get(0).getStickersList());

        picker = Robolectric.buildActivity(SelectImageActivity.class, next).setup().get();
        TabLayout tabs = picker.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        // Tab 0 holds birthday and tab 1 holds love, which has two templates.
        assertEquals("love", tabs.getTabAt(1).getText().toString());
        tabs.selectTab(tabs.getTabAt(1));
        RecyclerView love = page(picker, 1);
        await(() -> love.getChildCount() == 2);
        ImageView rose = love.getChildAt(1).findViewById(R.id.innerList_image);
        // Waits until the rose image is actually drawn from the served blue PNG, not just bound to
        // the list.
        await(() -> rose.getDrawable() instanceof BitmapDrawable && centre(((BitmapDrawable) rose.getDrawable()).getBitmap()) == Color.BLUE);
        rose.performClick();
        assertEquals(base + KEYS[2], shadowOf(picker).getNextStartedActivity().getStringExtra("image_path"));

        // With the server stopped, the second press must start the picker at once with no loader,
        // which it can do only from the cached lists.
        server.stop(0);
        server = null;
        home.binding.imageBtn.performClick();
        assertEquals(SelectImageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(loader(home));
    }

    @Test
    public void withTheServerDownTheLoaderGoesWithAToastAndTheNextPressFetchesAgain() throws Exception {
        OptionsActivity home = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        home.binding.imageBtn.performClick();
        // The failed fetch removes the loader and starts nothing, and it does not block a retry:
        // the next press after serve succeeds.
        await(() -> home.getString(R.string.no_internet_connect_message).equals(ShadowToast.getTextOfLatestToast()));
        idle();
        assertNull(loader(home));
        assertNull(shadowOf(home).getNextStartedActivity());
        serve();
        home.binding.imageBtn.performClick();
        assertEquals(SelectImageActivity.class.getName(), started(home).getComponent().getClassName());
    }

    @Test
    public void aSecondFetchOnTheSameScreenStoresEachTemplateCategoryOnce() throws Exception {
        serve();
        OptionsActivity home = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        for (int i = 0; i < 2; i++) {
            ContentDB.getInstance(RuntimeEnvironment.getApplication(), false).setNeedUpdate(true); // new content
            home.binding.imageBtn.performClick();
            started(home);
        }
        // Two fetches on one home screen, each marked as new content, still leave each template
        // category stored once, in key order.
        assertEquals(Arrays.asList("birthday", "love"),
                db.getTemplatesList().stream().map(ThumbnailModel::getCategory).collect(Collectors.toList()));
    }

    /** Opens the picker on one stored category of two templates; returns its first template. */
    private View template() {
        // One love category with templates "1" and "2"; the picker is built without an intent, and
        // the first template is KEYS[1].
        db.setTemplatesList(new ArrayList<>(List.of(new ThumbnailModel("love", new ArrayList<>(List.of(
                new TemplateJsonListModel("1", base + KEYS[1]),
                new TemplateJsonListModel("2", base + KEYS[2])))))));
        picker = Robolectric.buildActivity(SelectImageActivity.class).setup().get();
        RecyclerView page = page(picker, 0);
        await(() -> page.getChildCount() == 2);
        return page.getChildAt(0).findViewById(R.id.innerList_image);
    }

    /**
     * Idles first so a dialog being added or removed is in place; anything but a DialogFragment in
     * frag_container counts as none.
     */
    private static DialogFragment limitDialog(SelectImageActivity picker) {
        idle();
        Fragment dialog = picker.getSupportFragmentManager().findFragmentById(R.id.frag_container);
        return dialog instanceof DialogFragment ? (DialogFragment) dialog : null;
    }

    @Test
    public void aTemplateOpensTheEditorWithinTheDailyLimitAndTheLimitDialogOverIt() throws Exception {
        View template = template();
        // Five opens pass, each followed by updateCount; each editor gets the template URL, its
        // category as type and Indicator 1.
        for (int i = 0; i < 5; i++) {
            template.performClick();
            Intent editor = shadowOf(picker).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
            assertEquals(base + KEYS[1], editor.getStringExtra("image_path"));
            assertEquals("love", editor.getStringExtra("type"));
            assertEquals(1, editor.getIntExtra("Indicator", 0));
            FreeStatusBusinessLogic.getInstance().updateCount();
        }
        // With the limit reached, both no-thanks and the cross icon close the dialog without
        // starting the editor.
        for (int id : new int[]{R.id.no_thanks_tv, R.id.cross_icon_iv}) {
            template.performClick();
            DialogFragment dialog = limitDialog(picker);
            assertNull(shadowOf(picker).getNextStartedActivity());
            dialog.requireView().findViewById(id).performClick();
            assertNull(limitDialog(picker));
        }
    }

    @Test
    public void overTheLimitTheRewardedAdUnlocksTheEditorOnlyBehindTheSubscriptionCheck() throws Exception {
        // The limit is used up before the picker opens, so the first click already shows the
        // dialog.
        for (int i = 0; i < 5; i++) FreeStatusBusinessLogic.getInstance().updateCount();
        View template = template();
        for (String expiry : new String[]{UNPAID, PAID}) {
            // The kit's subscription check is run again for each expiry; UNPAID must give no
            // editor and the not-available toast, PAID the editor.
            Host.subscription(expiry);
            template.performClick();
            limitDialog(picker).requireView().findViewById(R.id.view_rewarded_ad_tv).performClick();
            assertNull(limitDialog(picker));
            // Ten seconds give the rewarded-ad flow time to finish or give up before the started
            // intent is read.
            idle(Duration.ofSeconds(10));
            Intent editor = shadowOf(picker).getNextStartedActivity();
            if (expiry.equals(UNPAID)) {
                assertNull(editor);
                assertEquals(picker.getString(R.string.on_rewarded_not_available), ShadowToast.getTextOfLatestToast());
            } else {
                assertEquals(base + KEYS[1], editor.getStringExtra("image_path"));
            }
        }
    }
}
