/*
 * These Robolectric tests drive MainActivity, the image editor, through its text, sticker,
 * background, undo and layer jobs, and check its back handling. Before each test, start() writes
 * one-colour PNGs into a temporary folder and serves them on port 8765. It also fills the shared
 * StickersAndTemplateDB with their URLs and opens the editor on the blue template. The helpers tap
 * list rows, turn option wheels by gestures and read sticker centres and matrices. They also
 * render the StickerView into a bitmap, so assertions check colours actually drawn. state() and
 * expect() reduce the canvas to a comparable string, which the undo/redo test records after every
 * step and then replays in both directions.
 */
package com.draviza.whatsappstatusmaker.image_related_files;

import static com.draviza.whatsappstatusmaker.Host.await;
import static com.draviza.whatsappstatusmaker.Host.gesture;
import static com.draviza.whatsappstatusmaker.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.text.Layout;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.draviza.fragments.StickersViewPagerFragment;
import com.draviza.models.DragDropModel;
import com.draviza.models.StickersModel;
import com.draviza.models.TemplateJsonListModel;
import com.draviza.models.ThumbnailModel;
import com.draviza.utils.StickersAndTemplateDB;
import com.draviza.whatsappstatusmaker.Host;
import com.draviza.whatsappstatusmaker.ImageCroppingActivity;
import com.draviza.whatsappstatusmaker.R;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import contentserver.ContentServer;

/** The image editor's jobs, started as the template picker starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w900dp-h800dp-mdpi")
public class MainActivityTest {
    /**
     * JUnit gives each test a new temporary folder, so served files never carry over between
     * tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;
    ActivityController<MainActivity> controller;
    MainActivity activity;
    /**
     * open() reassigns this, so after reopening the editor it points at the new editor's
     * StickerView and every pixel helper follows it.
     */
    StickerView canvas;
    /**
     * base comes from the app's base_url string; background and template2 hold the full URLs that
     * the lists store and the editor is given.
     */
    String base, background, template2;

    /** The content server serves the template category "birthday" and the sticker categories love, nature and textart. */
    @Before
    public void start() throws Exception {
        Host.reset();
        Application app = RuntimeEnvironment.getApplication();
        base = app.getString(R.string.base_url);
        // All PNGs are written before the server starts; the server then serves the folder root
        // they were written under.
        background = serve("templates/birthday/bg.png", 300, 200, Color.BLUE);
        template2 = serve("templates/birthday/t2.png", 300, 200, Color.GRAY);
        // The database singleton is filled before open(), so the editor's sticker and template
        // lists already hold these URLs when it starts.
        StickersAndTemplateDB db = StickersAndTemplateDB.getInstance(app);
        // Category order fixes the tab indices used by addSticker(tab): 0 is the red 60-pixel love
        // sticker, 1 the green 40-pixel nature one, 2 the yellow 50-pixel text art.
        db.setStickersList(list(new StickersModel("love", list(serve("stickers/love/red.png", 60, 60, Color.RED))),
                new StickersModel("nature", list(serve("stickers/nature/green.png", 40, 40, Color.GREEN))),
                new StickersModel("textart", list(serve("stickers/textart/art.png", 50, 50, Color.YELLOW)))));
        // Template position 0 is the blue background and position 1 the grey template2;
        // pickBackgroundImage(1) chooses the grey one.
        db.setTemplatesList(list(new ThumbnailModel("birthday",
                list(new TemplateJsonListModel("1", background), new TemplateJsonListModel("2", template2)))));
        server = ContentServer.start(folder.getRoot(), 8765);
        // open() waits for the background drawable, so each test begins with the blue template
        // already shown.
        activity = open(background);
    }

    @After
    public void stop() {
        // A delay of 0 makes HttpServer.stop return without waiting for exchanges still in
        // progress.
        server.stop(0);
        Host.reset();
    }

    /** Puts a PNG of one colour on the content server under android/; returns its URL as the lists store it. */
    String serve(String key, int w, int h, int color) throws IOException {
        // For key "stickers/love/red.png" the file is
        // <root>/statusmaker/android/stickers/love/red.png and the returned URL is base +
        // "android/stickers/love/red.png".
        Host.png(new File(folder.getRoot(), "statusmaker/android/" + key), w, h, color, false);
        return base + "android/" + key;
    }

    /** A local PNG of one colour, as a file Uri. */
    static Uri local(String name, int w, int h, int color) throws IOException {
        // Local images go to the app's files directory, not the server folder, so they reach the
        // editor only through a file Uri.
        return Uri.fromFile(Host.png(new File(RuntimeEnvironment.getApplication().getFilesDir(), name), w, h, color, false));
    }

    /** Starts the editor as the template picker does and waits for the template to show. */
    MainActivity open(String template) {
        // The extras image_path, type and Indicator are what the editor reads at start; image_path
        // may be a server URL or a file Uri string. setup() runs the activity through create,
        // start and resume.
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("image_path", template).putExtra("type", "birthday").putExtra("Indicator", 1));
        MainActivity editor = controller.setup().get();
        // canvas is set before waiting so that snapshot(), pixel() and centre() target this
        // editor.
        canvas = editor.binding.stickerView;
        // The background loads asynchronously; until the ImageView has a drawable, pixel checks
        // would see an empty canvas.
        await(() -> editor.binding.stickerViewBackgroundImg.getDrawable() != null);
        return editor;
    }

    @SafeVarargs
    static <T> ArrayList<T> list(T... items) {
        // This returns a mutable ArrayList, the type the models and database setters are given
        // here.
        return new ArrayList<>(Arrays.asList(items));
    }

    void tap(RecyclerView list, int position) {
        tap(list, position, View.NO_ID);
    }

    /** Taps a row of a list, or the view with the given id in it. */
    void tap(RecyclerView list, int position, int id) {
        // Idling first lets pending layout run; findViewHolderForAdapterPosition returns null for
        // a row not laid out, and the next line would then throw NullPointerException.
        idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == View.NO_ID ? row : row.findViewById(id)).performClick();
        // Idling after the click lets posted work, such as fragment transactions, finish before
        // the caller looks at the result.
        idle();
    }

    View in(int container, int id) {
        // This finds whichever fragment currently sits in the container; if none is there, the
        // null fragment makes this line throw.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(container);
        return fragment.requireView().findViewById(id);
    }

    /** Turns an option wheel by the given share of a full turn. */
    void turn(int wheel, double share) {
        View view = in(R.id.options_frame, wheel);
        // The distance is share times the wheel width plus 0.5 pixels. For a 360-pixel-wide wheel
        // and share 50/360 that is 50.5 pixels; a negative share gives a leftward distance.
        gesture(view, view.getWidth() / 2f, view.getHeight() / 2f, (float) (share * view.getWidth() + 0.5), 0);
        idle();
    }

    /** The canvas as drawn: background image and stickers. */
    Bitmap snapshot() {
        // The bitmap matches the StickerView's size, and ARGB_8888 keeps exact colour values, so
        // getPixel results can be compared with Color constants.
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(bitmap));
        return bitmap;
    }

    int pixel(float x, float y) {
        // Each call renders a fresh snapshot; the coordinates are truncated to whole pixels.
        return snapshot().getPixel((int) x, (int) y);
    }

    float[] centre(Sticker sticker) {
        float[] c = {sticker.getXVal(), sticker.getYVal()};
        // The box getTrappedRect returns for the sticker's own x and y values is taken as its
        // drawn area; its centre is what taps and assertions use.
        RectF box = sticker.getTrappedRect(c);
        return new float[]{box.centerX(), box.centerY()};
    }

    TextSticker addText(String text, int font) {
        // Row 0 of the bottom bar opens the text dialog in main_activity_container; a negative
        // font leaves the default typeface.
        tap(activity.binding.bottomLayout, 0);
        ((EditText) in(R.id.main_activity_container, R.id.dialog_et)).setText(text);
        if (font >= 0) tap((RecyclerView) in(R.id.main_activity_container, R.id.textSticker_rv), font);
        in(R.id.main_activity_container, R.id.done).performClick();
        idle();
        // The new text sticker is expected to be the current sticker right after Done.
        return (TextSticker) canvas.getCurrentSticker();
    }

    // issue 6, job 1: a template from the content server, then a local image's file Uri
    @Test
    public void showsTheTemplateUnderTheCanvasAndTheFourItemBar() throws Exception {
        String cyan = local("local.png", 300, 200, Color.CYAN).toString();
        for (int color : new int[]{Color.BLUE, Color.CYAN}) {
            if (color == Color.CYAN) activity = open(cyan);
            assertEquals(color, pixel(canvas.getWidth() / 2f, canvas.getHeight() / 2f));
            assertEquals(4, activity.binding.bottomLayout.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, activity.binding.bottomLayout.getVisibility());
        }
    }

    // issue 6, job 2
    @Test
    public void addsATextStickerAtTheCentreAndRefusesAnEmptyText() {
        // Done with the field left empty must show the toast and add nothing; back then closes the
        // dialog before a real text is added.
        tap(activity.binding.bottomLayout, 0);
        in(R.id.main_activity_container, R.id.done).performClick();
        idle();
        assertEquals("Text can't be empty", ShadowToast.getTextOfLatestToast());
        assertEquals(0, canvas.getStickerCount());
        activity.onBackPressed();

        TextSticker sticker = addText("Hello", 2);
        assertEquals(1, canvas.getStickerCount());
        assertEquals("Hello", sticker.getText());
        // Font row 2 maps to entry 2 of the view model's font list, and a new text starts black.
        assertEquals(activity.customStickersViewModel.getFontModelList().getValue().get(2).getTypeface(), sticker.getTypeface());
        assertEquals(Color.BLACK, sticker.getTextColor());
        float[] c = centre(sticker);
        // The sticker is expected at the canvas centre within one pixel.
        assertEquals(canvas.getWidth() / 2f, c[0], 1);
        assertEquals(canvas.getHeight() / 2f, c[1], 1);
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_container));
        assertEquals(1, activity.dragDropAdapter.getDataSet().size());
    }

    void select(Sticker sticker) {
        float[] c = centre(sticker);
        // A touch with zero offsets at the centre selects the sticker.
        gesture(canvas, c[0], c[1], 0, 0);
        idle();
    }

    static float scale(Sticker sticker) {
        float[] v = new float[9];
        sticker.getMatrix().getValues(v);
        // For scale s and rotation θ, MSCALE_X is s·cosθ and MSKEW_Y is s·sinθ, so hypot gives s
        // whatever the angle. At s 1.5 and 30° that is hypot(1.299, 0.75) = 1.5.
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    static int count(Bitmap bitmap, int color) {
        int n = 0;
        // Every pixel is read and compared exactly, so antialiased edge pixels of another shade
        // are not counted.
        for (int x = 0; x < bitmap.getWidth(); x++) for (int y = 0; y < bitmap.getHeight(); y++) if (bitmap.getPixel(x, y) == color) n++;
        return n;
    }

    // issue 6, job 3
    @Test
    public void theElevenOptionsChangeTheSelectedTextSticker() {
        // No font is chosen here, so the default typeface stays in place.
        TextSticker sticker = addText("Hello", -1);
        select(sticker);
        RecyclerView bar = activity.binding.textStickerOptionsRv;
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(11, bar.getAdapter().getItemCount());

        // Edit reopens the dialog holding the current text, and Done changes the same sticker
        // object rather than adding one.
        tap(bar, 0); // edit
        EditText field = (EditText) in(R.id.main_activity_container, R.id.dialog_et);
        assertEquals("Hello", field.getText().toString());
        field.setText("Hi\nthere");
        in(R.id.main_activity_container, R.id.done).performClick();
        idle();
        assertEquals("Hi\nthere", sticker.getText());

        select(sticker);
        tap(bar, 1); // move
        float[] before = centre(sticker);
        // Each arrow press moves the sticker 5 pixels, so right then down shifts the centre by
        // (+5, +5).
        in(R.id.options_frame, R.id.right_btn).performClick();
        in(R.id.options_frame, R.id.down_btn).performClick();
        assertEquals(before[0] + 5, centre(sticker)[0], 0.01);
        assertEquals(before[1] + 5, centre(sticker)[1], 0.01);

        tap(bar, 2); // rotate
        // A twelfth of a turn (30/360) is expected to set a rotation of 30 degrees.
        turn(R.id.rotationBar, 30 / 360.0);
        assertEquals(30, sticker.getRotationValue(), 1);

        tap(bar, 3); // size: the wheel starts at the sticker's size (100) and turns to 150
        // The size wheel starts at 100, and 50/360 of a turn takes it to 150, a scale of 1.5; the
        // rotation must survive the resize.
        turn(R.id.size_seekBar, 50 / 360.0);
        assertEquals(1.5, scale(sticker), 0.02);
        assertEquals(30, sticker.getRotationValue(), 1);

        tap(bar, 4); // colour: a swatch, then the picker
        RecyclerView swatches = (RecyclerView) in(R.id.options_frame, R.id.colors_recycler);
        // Swatch 3 is expected to be 0xFFE53935, and the count proves the new colour is actually
        // drawn, not just stored.
        tap(swatches, 3, R.id.color_circle);
        assertEquals(0xFFE53935, sticker.getTextColor());
        assertTrue(count(snapshot(), 0xFFE53935) > 0);
        // Swatch 0 opens a colour picker in a popup window rather than setting a colour.
        tap(swatches, 0, R.id.color_circle);
        ViewGroup picker = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        idle();
        View hue = picker.getChildAt(2);
        // The touch lands a third of the way along the picker's third child, which the assertion
        // expects to yield pure green; child 5's second child confirms the choice.
        gesture(hue, hue.getWidth() / 3f, hue.getHeight() / 2f, 0, 0);
        ((ViewGroup) picker.getChildAt(5)).getChildAt(1).performClick();
        assertEquals(0xFF00FF00, sticker.getTextColor());

        tap(bar, 5); // font
        // The font list opens in graphic_frag_container, not main_activity_container, and row 4
        // maps to font list entry 4.
        tap((RecyclerView) in(R.id.graphic_frag_container, R.id.font_recyclerView), 4);
        in(R.id.graphic_frag_container, R.id.done).performClick();
        idle();
        assertEquals(activity.customStickersViewModel.getFontModelList().getValue().get(4).getTypeface(), sticker.getTypeface());

        select(sticker);
        tap(bar, 6); // shadow
        Bitmap plain = snapshot();
        // A fifth of a turn gives a shadow radius of 20, and the snapshot must differ from the one
        // taken before.
        turn(R.id.shadow_bar, 0.2);
        assertEquals(20, sticker.getOldShadowRadius());
        assertFalse(plain.sameAs(snapshot()));

        tap(bar, 7); // style
        // Align right maps to ALIGN_OPPOSITE. Uppercase and lowercase rewrite the stored text
        // itself, newline included.
        in(R.id.options_frame, R.id.align_right).performClick();
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, sticker.getAlignment());
        in(R.id.options_frame, R.id.underline).performClick();
        assertTrue(sticker.isUnderLine());
        in(R.id.options_frame, R.id.uppercase).performClick();
        assertEquals("HI\nTHERE", sticker.getText());
        in(R.id.options_frame, R.id.lowercase).performClick();
        assertEquals("hi\nthere", sticker.getText());

        tap(bar, 8); // opacity, from 100 to 50
        // Half a turn back takes opacity from 100 to 50, and 50% of 255 is 127.5, stored as 127.
        turn(R.id.opacityBar, -0.5);
        assertEquals(127, sticker.getAlpha());

        tap(bar, 9); // letter spacing
        // The box is measured at the origin so the width compares text size only, independent of
        // where the sticker sits.
        float width = sticker.getTrappedRect(new float[]{0, 0}).width();
        turn(R.id.letter_spacing_bar, 0.3);
        assertEquals(30, sticker.getOldLetterSpacing());
        assertTrue(sticker.getTrappedRect(new float[]{0, 0}).width() > width);

        tap(bar, 10); // line spacing
        float height = sticker.getTrappedRect(new float[]{0, 0}).height();
        turn(R.id.line_spacing_bar, 0.2);
        assertEquals(20, sticker.getOldVerticalSpacing());
        assertTrue(sticker.getTrappedRect(new float[]{0, 0}).height() > height);

        // Editing the text again must keep the green chosen in the picker.
        tap(bar, 0); // a new text keeps the colour
        ((EditText) in(R.id.main_activity_container, R.id.dialog_et)).setText("Bye");
        in(R.id.main_activity_container, R.id.done).performClick();
        idle();
        assertEquals("Bye", sticker.getText());
        assertEquals(0xFF00FF00, sticker.getTextColor());
    }

    /** Picks a sticker of a category tab in the stickers screen that is open in the container. */
    void pickSticker(int container, int tab, int position) {
        TabLayout tabs = (TabLayout) in(container, R.id.tabLayout);
        // The tab is selected and the looper idled before the pager is read, so the pager has
        // switched to that page.
        tabs.selectTab(tabs.getTabAt(tab));
        idle();
        ViewPager2 pager = (ViewPager2) in(container, R.id.view_pager);
        // ViewPager2's first child is its internal RecyclerView; the page at adapter position tab
        // holds that category's sticker grid.
        RecyclerView page = (RecyclerView) ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(tab)
                .itemView.findViewById(R.id.recyclerView);
        tap(page, position);
    }

    Sticker addSticker(int tab) {
        // The count is read before the tap, so the wait ends exactly when one sticker has been
        // added; stickers load asynchronously from the server.
        int count = canvas.getStickerCount();
        tap(activity.binding.bottomLayout, 2);
        pickSticker(R.id.graphic_frag_container, tab, 0);
        await(() -> canvas.getStickerCount() == count + 1);
        return canvas.getCurrentSticker();
    }

    List<String> layers() {
        List<String> names = new ArrayList<>();
        // Rows are read in adapter order, which the layers test ties to drawing order.
        for (DragDropModel row : activity.dragDropAdapter.getDataSet()) names.add(row.getName());
        return names;
    }

    // issue 7, job 1
    @Test
    public void addsACategoryStickerATextArtGraphicAndACroppedPhoto() throws Exception {
        // Tab 1 is the green nature sticker; it is placed at the centre, so the centre pixel turns
        // green.
        Sticker green = addSticker(1);
        assertTrue(green instanceof DrawableSticker);
        assertEquals(Color.GREEN, pixel(canvas.getWidth() / 2f, canvas.getHeight() / 2f));

        // Bottom row 3 opens the text art list; its first graphic is the yellow sticker, drawn
        // above the green one.
        tap(activity.binding.bottomLayout, 3);
        tap((RecyclerView) in(R.id.graphic_frag_container, R.id.graphics_rv), 0);
        await(() -> canvas.getStickerCount() == 2);
        assertEquals(Color.YELLOW, pixel(canvas.getWidth() / 2f, canvas.getHeight() / 2f));

        tap(activity.binding.bottomLayout, 2);
        // The gallery button must start ImageCroppingActivity for a result with is_camera false;
        // because the default read here is true, only an explicit false passes.
        in(R.id.graphic_frag_container, R.id.gallery_fab).performClick();
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ImageCroppingActivity.class.getName(), crop.getComponent().getClassName());
        assertFalse(crop.getBooleanExtra("is_camera", true));
        // A result carrying a local red image is fed back, and the editor adds it as a third
        // sticker on top.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(local("photo.png", 60, 60, Color.RED)));
        await(() -> canvas.getStickerCount() == 3);
        assertEquals(Color.RED, pixel(canvas.getWidth() / 2f, canvas.getHeight() / 2f));
        // Layer names are numbered by the order the stickers were added.
        assertEquals(Arrays.asList("Sticker 0", "Sticker 1", "Sticker 2"), layers());
    }

    // issue 20, find 21: the stickers screen and its pages restored after a configuration change
    @Test
    public void restoredStickerPagesShowTheirOwnCategories() {
        tap(activity.binding.bottomLayout, 2);
        TabLayout tabs = (TabLayout) in(R.id.graphic_frag_container, R.id.tabLayout);
        tabs.selectTab(tabs.getTabAt(1));
        idle();
        // recreate() runs a configuration change while the stickers screen is open on tab 1.
        activity = controller.recreate().get();
        idle();
        RecyclerView pages = (RecyclerView) ((ViewPager2) in(R.id.graphic_frag_container, R.id.view_pager)).getChildAt(0);
        List<StickersModel> categories = activity.customStickersViewModel.getStickersModel().getValue();
        for (int i = 0; i < pages.getChildCount(); i++) {
            RecyclerView.ViewHolder page = pages.getChildViewHolder(pages.getChildAt(i));
            RecyclerView stickers = page.itemView.findViewById(R.id.recyclerView);
            // Each page's grid must hold exactly the sticker list of the category at its own
            // adapter position.
            assertEquals(categories.get(page.getAbsoluteAdapterPosition()).getStickersList(), ((ListAdapter<?, ?>) stickers.getAdapter()).getCurrentList());
        }
    }

    // issue 20, find 21
    @Test
    public void closingTheStickersScreenEndsItsPages() {
        tap(activity.binding.bottomLayout, 2);
        // Back after opening the stickers screen must leave no StickersViewPagerFragment in the
        // fragment manager.
        activity.onBackPressed();
        idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) assertFalse(fragment instanceof StickersViewPagerFragment);
    }

    // issue 20, find 9: two text stickers share a name
    @Test
    public void deletingAStickerRemovesItsOwnLayerRow() {
        // Both stickers read "Hi", so their layer rows cannot be told apart by name, only by
        // sticker.
        TextSticker first = addText("Hi", -1), second = addText("Hi", -1);
        select(second);
        // A second touch at the selected sticker's own x and y values, not its centre, deletes it,
        // as the count that follows shows.
        gesture(canvas, second.getXVal(), second.getYVal(), 0, 0);
        idle();
        assertEquals(1, activity.dragDropAdapter.getDataSet().size());
        assertEquals(first, activity.dragDropAdapter.getDataSet().get(0).getSticker());
        // Undo must put the deleted sticker back as row 1, after the first.
        shadowOf(activity).clickMenuItem(R.id.undo);
        assertEquals(second, activity.dragDropAdapter.getDataSet().get(1).getSticker());
    }

    // issue 7, job 2
    @Test
    public void theOptionsChangeTheSelectedImageSticker() throws Exception {
        Sticker green = addSticker(1);
        float[] c = centre(green);
        select(green);
        RecyclerView bar = activity.binding.imageStickerOptionsRv;
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Image stickers get five options: replace, move, rotate, size and opacity.
        assertEquals(5, bar.getAdapter().getItemCount());

        tap(bar, 0); // replace
        // Replace opens the stickers screen in main_activity_container, and tab 0 holds the red
        // love sticker.
        pickSticker(R.id.main_activity_container, 0, 0);
        await(() -> canvas.getCurrentSticker() != green);
        Sticker red = canvas.getCurrentSticker();
        // Replacing keeps one sticker at the same centre and updates its layer row's image to the
        // new drawable.
        assertEquals(1, canvas.getStickerCount());
        assertEquals(Color.RED, pixel(c[0], c[1]));
        assertEquals(c[0], centre(red)[0], 1);
        assertEquals(Arrays.asList("Sticker 0"), layers());
        assertEquals(red.getDrawable(), activity.dragDropAdapter.getDataSet().get(0).getImg());

        select(red);
        tap(bar, 1); // move
        // Left then up shifts the centre by (−5, −5).
        in(R.id.options_frame, R.id.left_btn).performClick();
        in(R.id.options_frame, R.id.up_btn).performClick();
        assertEquals(c[0] - 5, centre(red)[0], 0.01);
        assertEquals(c[1] - 5, centre(red)[1], 0.01);

        tap(bar, 2); // rotate
        turn(R.id.rotationBar, 45 / 360.0);
        assertEquals(45, red.getRotationValue(), 1);

        tap(bar, 3); // size
        // A turn of −50/360 takes the size from 100 to 50, a scale of 0.5, and keeps the 45°
        // rotation.
        turn(R.id.size_seekBar, -50 / 360.0);
        assertEquals(0.5, scale(red), 0.02);
        assertEquals(45, red.getRotationValue(), 1);

        tap(bar, 4); // opacity
        // A turn of −0.75 takes opacity from 100 to 25, and 25% of 255 is 63.75, stored as 63.
        turn(R.id.opacityBar, -0.75);
        assertEquals(63, red.getAlpha());
        int drawn = pixel(centre(red)[0], centre(red)[1]);
        // The red sticker is now mostly transparent over the blue background, so the drawn pixel
        // carries both red and blue.
        assertTrue(Color.red(drawn) > 0 && Color.blue(drawn) > 0);
    }

    /** A pixel of the background image near its left-top corner. */
    int backgroundPixel() {
        RectF image = activity.binding.stickerViewBackgroundImg.getAttacher().getDisplayRect();
        // With no display rect the result is 0; otherwise the pixel read lies 2 pixels in from the
        // image's top-left corner.
        return image == null ? 0 : pixel(image.left + 2, image.top + 2);
    }

    void pickBackgroundColour(int swatch) {
        tap(activity.binding.bottomLayout, 1);
        // The click goes to the swatch's color_circle view, not the row itself.
        tap((RecyclerView) in(R.id.options_frame2, R.id.colors_rv), swatch, R.id.color_circle);
    }

    void pickBackgroundImage(int position) {
        // The button opens the background image list in main_activity_container.
        in(R.id.options_frame2, R.id.btn).performClick();
        idle();
        tap((RecyclerView) in(R.id.main_activity_container, R.id.background_rv), position);
    }

    // issue 20, find 20
    @Test
    public void eachColourSwatchShowsItsOwnColour() {
        tap(activity.binding.bottomLayout, 1);
        RecyclerView swatches = (RecyclerView) in(R.id.options_frame2, R.id.colors_rv);
        for (int i = 1; i < 4; i++) {
            View circle = swatches.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.color_circle);
            // Positions 1 to 3 are checked; each circle's GradientDrawable colour must equal the
            // activity's colour list at the same index.
            assertEquals((int) activity.colorsList.get(i), ((GradientDrawable) circle.getBackground()).getColor().getDefaultColor());
        }
    }

    // issue 7, job 3
    @Test
    public void changesTheBackgroundToAColourAndToATemplateImage() throws Exception {
        pickBackgroundColour(3);
        assertEquals(0xFFE53935, backgroundPixel());

        pickBackgroundImage(1);
        // The template image loads asynchronously; afterwards the canvas must record its URL as
        // the background string.
        await(() -> backgroundPixel() == Color.GRAY);
        assertEquals(template2, canvas.getDrawableStringBackground());
    }

    /** The canvas: its sticker count, the layers panel's rows with their stickers' places, drawn colours and background. */
    String state() {
        float x = canvas.getWidth() / 2f, y = canvas.getHeight() / 2f;
        StringBuilder out = new StringBuilder(String.valueOf(canvas.getStickerCount()));
        for (DragDropModel row : activity.dragDropAdapter.getDataSet()) {
            // Each layer row adds its name and its sticker's matrix, so moves, reorders and
            // deletes all change the string.
            out.append(' ').append(row.getName()).append(row.getSticker().getMatrix().toShortString());
        }
        Bitmap drawn = snapshot();
        // Three pixels on the centre row are read as eight hex digits each; a red pixel appends "
        // FFFF0000". At −28, only the 60-pixel red sticker reaches: green and yellow reach 20 and
        // 25 from centre. At +45 nothing lies until yellow moves right.
        for (float dx : new float[]{-28, 0, 45}) out.append(String.format(" %08X", drawn.getPixel((int) (x + dx), (int) y)));
        RectF image = activity.binding.stickerViewBackgroundImg.getAttacher().getDisplayRect();
        // The background corner pixel is appended as well, or " none" when the image has no
        // display rect.
        return out.append(image == null ? " none" : String.format(" %08X", drawn.getPixel((int) image.left + 2, (int) image.top + 2))).toString();
    }

    /** Waits for the canvas to reach the state; on a time-out, says how it differs. */
    void expect(String state) {
        try {
            // If the wait times out, the assertion in finally runs anyway. Its failure replaces
            // the time-out and shows the expected and actual strings.
            await(() -> state.equals(state()));
        } finally {
            assertEquals(state, state());
        }
    }

    // issue 7, job 4
    @Test
    public void undoAndRedoStepThroughAddsMovesColourBackgroundAndDelete() throws Exception {
        // The first state is the empty canvas, so a full undo must return to it.
        List<String> states = list(state());
        Sticker red = addSticker(0);
        states.add(state());
        addSticker(1);
        states.add(state());
        tap(activity.binding.bottomLayout, 3);
        tap((RecyclerView) in(R.id.graphic_frag_container, R.id.graphics_rv), 0);
        await(() -> canvas.getStickerCount() == 3);
        Sticker yellow = canvas.getCurrentSticker();
        states.add(state());

        select(yellow); // a nudge, then a drag
        // A nudge through the move option, then back closes the options; the drag that follows is
        // a separate step.
        tap(activity.binding.imageStickerOptionsRv, 1);
        in(R.id.options_frame, R.id.right_btn).performClick();
        activity.onBackPressed();
        idle();
        states.add(state());
        float[] c = centre(yellow);
        gesture(canvas, c[0], c[1], 30, 0);
        idle();
        states.add(state());

        pickBackgroundColour(3);
        states.add(state());
        pickBackgroundImage(1);
        await(() -> backgroundPixel() == Color.GRAY);
        states.add(state());

        c = centre(red); // the bottom sticker, at its left where only it lies
        // Twenty-eight pixels left of the red centre lies inside red only, so the touch selects
        // the bottom sticker.
        gesture(canvas, c[0] - 28, c[1], 0, 0);
        idle();
        assertEquals(red, canvas.getCurrentSticker());
        // A touch at the sticker's own x and y values deletes it, leaving two stickers.
        gesture(canvas, red.getXVal(), red.getYVal(), 0, 0);
        idle();
        assertEquals(2, canvas.getStickerCount());
        states.add(state());

        // Undo walks back from the second-to-last state to the first, each undo restoring the
        // state recorded one step earlier.
        for (int i = states.size() - 2; i >= 0; i--) {
            shadowOf(activity).clickMenuItem(R.id.undo);
            expect(states.get(i));
        }
        // Redo then walks forward again through every state to the last.
        for (int i = 1; i < states.size(); i++) {
            shadowOf(activity).clickMenuItem(R.id.redo);
            expect(states.get(i));
        }
    }

    // issue 7, job 5
    @Test
    public void theLayersPanelListsReordersAndSelectsTheStickers() throws Exception {
        addSticker(0);
        Sticker green = addSticker(1);
        tap(activity.binding.bottomLayout, 3);
        tap((RecyclerView) in(R.id.graphic_frag_container, R.id.graphics_rv), 0);
        await(() -> canvas.getStickerCount() == 3);
        shadowOf(activity).clickMenuItem(R.id.layers);
        // The panel is checked after idling for 100 ms.
        idle(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, activity.binding.frameLayout.getVisibility());
        assertEquals(Arrays.asList("Sticker 0", "Sticker 1", "Sticker 2"), layers());
        float x = canvas.getWidth() / 2f, y = canvas.getHeight() / 2f;
        // Yellow was added last and lies on top at the centre.
        assertEquals(Color.YELLOW, pixel(x, y));

        // a long press on the first row (the red sticker, drawn at the bottom), dragged down past the two others
        RecyclerView rows = activity.binding.dragDropRecycler;
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // The touch is 10 pixels from the row's right edge, at mid-height.
        float rowX = row.getWidth() - 10, rowY = row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, rowX, rowY, 0));
        // The 1000 ms wait after ACTION_DOWN makes the touch a long press before any movement.
        idle(Duration.ofMillis(1000));
        for (float rowsDown : new float[]{1.2f, 2.2f}) {
            // Moves of 1.2 and then 2.2 row heights carry the row past both rows below it.
            rows.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, rowX, rowY + rowsDown * row.getHeight(), 0));
            idle(Duration.ofMillis(100));
        }
        rows.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, rowX, rowY + 2.2f * row.getHeight(), 0));
        idle(Duration.ofMillis(1000));
        // The red sticker's row becomes the last, and red is now drawn on top at the centre, so
        // the last row is the topmost layer.
        assertEquals(Arrays.asList("Sticker 1", "Sticker 2", "Sticker 0"), layers());
        assertEquals(Color.RED, pixel(x, y));

        // Clicking the image in row 0, now the green sticker's row, selects green on the canvas.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.drag_drop_custom_img).performClick();
        assertEquals(green, canvas.getCurrentSticker());
    }

    // issue 7, job 6
    @Test
    public void backClosesWhatIsOpenThenAsksBeforeLeaving() {
        tap(activity.binding.bottomLayout, 0);
        // The first back closes the text dialog; with the layers panel open, the next back only
        // hides it and shows no dialog.
        activity.onBackPressed();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_container));
        shadowOf(activity).clickMenuItem(R.id.layers);
        activity.onBackPressed();
        assertEquals(View.GONE, activity.binding.frameLayout.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        // With nothing open, back shows the unsaved-work warning; No closes it and keeps the
        // activity running.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.title_dialog_box_warning_left_work_unsaved),
                ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // The home button shows the same warning, and Yes finishes the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.yes).performClick();
        assertTrue(activity.isFinishing());
    }
}
