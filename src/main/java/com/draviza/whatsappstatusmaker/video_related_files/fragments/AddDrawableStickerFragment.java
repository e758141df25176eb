/*
 * Builds one movable sticker from either an image at a URL or a line of text, shows it centred in
 * a sticker view of the requested size, and on the done menu item saves the sticker's bitmap and
 * reports its file path and placement to the host. The URL image is fetched on a background thread
 * while a loading animation is shown, and the result is applied on the main thread through a
 * posted runnable. The text path renders at once in onCreateView. Both paths leave the bitmap in
 * selectedImage and the sticker in sticker, which addSticker later reads.
 */
package com.draviza.whatsappstatusmaker.video_related_files.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.draviza.callbacks.OnDrawableStickerAdded;
import com.draviza.fragments.AnimationFragment;
import com.draviza.models.FontsModel;
import com.draviza.utils.SaveImages;
import com.draviza.whatsappstatusmaker.R;
import com.draviza.whatsappstatusmaker.databinding.FragmentAddDrawableStickerBinding;
import com.draviza.whatsappstatusmaker.video_related_files.VideoMainActivity;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

public class AddDrawableStickerFragment extends Fragment {
    private static final String ARG_PARAM1 = "width";
    private static final String ARG_PARAM2 = "height";
    private static final String ARG_PARAM3 = "list";
    private static final String ARG_PARAM4 = "color";
    private static final String ARG_PARAM5 = "typeface";
    private static final String ARG_PARAM6 = "text";
    FragmentAddDrawableStickerBinding binding;
    private int width;
    private int height;
    /**
     * Null selects the text path in onCreateView; only the URL factory stores it.
     */
    String stickerPath;
    String text;
    int color;
    DrawableSticker sticker;
    Bitmap selectedImage;
    FontsModel typeFace;
    /**
     * Host activity, set in onAttach only when it implements OnDrawableStickerAdded; otherwise it
     * stays null.
     */
    OnDrawableStickerAdded callback;
    /**
     * Single thread, so downloads started by successive view creations run one after another.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Written on the executor thread and read, then reset to false, in the main-thread runnable,
     * so one failed download does not mark the next one as failed.
     */
    boolean exception = false;
    String exceptionMsg = null;

    public AddDrawableStickerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnDrawableStickerAdded) {
            callback = (OnDrawableStickerAdded) context;
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment .
     *
     * @return A new instance of fragment AddDrawableStickerFragment.
     */
    public static AddDrawableStickerFragment newInstance(int width, int height,String stickerpath) {
        AddDrawableStickerFragment fragment = new AddDrawableStickerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, width);
        args.putInt(ARG_PARAM2, height);
        args.putString(ARG_PARAM3, stickerpath);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The text variant stores no sticker path, so onCreate reads null and the view is built by
     * text2Bitmap; the URL variant in turn stores no color, which getInt then reads as 0.
     */
    public static AddDrawableStickerFragment newInstance(int width, int height,String text,int color,FontsModel typeFace) {
        AddDrawableStickerFragment fragment = new AddDrawableStickerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, width);
        args.putInt(ARG_PARAM2, height);
        args.putString(ARG_PARAM6, text);
        args.putInt(ARG_PARAM4, color);
        args.putParcelable(ARG_PARAM5, typeFace);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Width and height come from either factory and size the sticker view in onCreateView.
            width = getArguments().getInt(ARG_PARAM1);
            height = getArguments().getInt(ARG_PARAM2);
            stickerPath = getArguments().getString(ARG_PARAM3);
            text = getArguments().getString(ARG_PARAM6);
            color = getArguments().getInt(ARG_PARAM4);
            typeFace = getArguments().getParcelable(ARG_PARAM5);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentAddDrawableStickerBinding.inflate(inflater, container, false);
        setHasOptionsMenu(true);
        // Sizes the sticker view to exactly width by height pixels, centred in its FrameLayout
        // parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
        binding.addDrawableStickerView.setLayoutParams(layoutParams);
        if (stickerPath != null) {
            // These carry the bitmap and sticker from the executor thread to the main-thread
            // runnable.
            AtomicReference<DrawableSticker> stickerReference = new AtomicReference<>();
            AtomicReference<Bitmap> bitmapReference = new AtomicReference<>();
            executor.execute(() -> {
                try {
                    //Background work
                    //Show loader
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // The user may have left the fragment already.
                        if (isAdded())
                            ((VideoMainActivity) requireActivity()).openFragment(AnimationFragment.newInstance(R.raw.sticker_loader, "Loading Sticker"), R.id.graphic_frag_container, View.VISIBLE);
                    });

                    //Get sticker to Bitmap
                    URL url = new URL(stickerPath);
                    // try-with-resources closes the stream even when decoding throws.
                    try (InputStream in = url.openConnection().getInputStream()) {
                        bitmapReference.set(BitmapFactory.decodeStream(in));
                    }
                    // Any exception from here back to the URL, such as a malformed address or a
                    // failed connection, lands in the catch below and sets the flag.
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(requireActivity().getResources(), bitmapReference.get());
                    stickerReference.set(new DrawableSticker(bitmapDrawable));
                } catch (Exception e) {
                    e.printStackTrace();
                    exception = true;
                    exceptionMsg = e.getMessage();
                }

                // Runs on the main thread after both success and failure, and ends with a back
                // press in both cases, unless the user has left the fragment meanwhile.
                handler.post(() -> {
                    // Returning early when detached keeps requireActivity from throwing and skips
                    // touching a view that is gone.
                    if (!isAdded()) return;
                    //On complete, remove loader & set the Bitmap in canvas
                    if (exception) {
                        exception = false;
                        // The toast shows the no-connection message whatever the actual exception
                        // was.
                        Toast.makeText(requireActivity(), requireActivity().getString(R.string.no_internet_connect_message), Toast.LENGTH_SHORT).show();
                    } else {
                        //store Bitmap for saving when the sticker is added
                        selectedImage = bitmapReference.get();
                        sticker = stickerReference.get();
                        binding.addDrawableStickerView.addSticker(sticker, Sticker.Position.CENTER);
                        binding.addDrawableStickerView.invalidate();
                    }
                    requireActivity().onBackPressed();
                });
            });
        } else {
            // Text path: the sticker is in the view before the view is returned.
            bitmap2Sticker(text2Bitmap());
        }


        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // A running download finishes; its result is then dropped.
        executor.shutdown();
        super.onDestroy();
    }

    public Bitmap text2Bitmap()
    {
        // Density converts the 25 dp text size to pixels, e.g. density 2 gives a 50 px font.
        float scale=requireContext().getResources().getDisplayMetrics().density;

        //bounds of the text
        Rect bounds = new Rect();

        //paint use by the canvas
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(25*scale);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(typeFace.getTypeface());

        //getting the rect for the current text and font
        paint.getTextBounds(text,0,text.length(),bounds);

        //bitmap for drawing string on it
        Bitmap bitmap=Bitmap.createBitmap(bounds.width()+50,bounds.height()+50,Bitmap.Config.ARGB_8888);

        //canvas use for drawing the text
        Canvas canvas=new Canvas(bitmap);
        // With CENTER alignment this x is the horizontal middle, 125 in that example.
        int x=canvas.getWidth()/2;
        // ascent is negative and descent positive, so subtracting their half-sum moves the
        // baseline below the centre until the glyphs sit vertically centred; e.g. ascent -40 and
        // descent 10 give y = 45 + 15 = 60.
        int y=(int)((canvas.getHeight()/2f) - ((paint.descent() + paint.ascent()) / 2)) ;

        //draw the text on canvas by using the drawText function
        canvas.drawText(text,x,y,paint);
        // Stored so addSticker saves this same bitmap.
        selectedImage=bitmap;
        return bitmap;
    }

    /**
     * Wraps the bitmap in a drawable sticker and adds it at the centre of the view; binding must
     * already be inflated, as it is in onCreateView.
     */
    public void bitmap2Sticker(Bitmap selectedImage){

            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), selectedImage);
            sticker = new DrawableSticker(bitmapDrawable);
            binding.addDrawableStickerView.addSticker(sticker, Sticker.Position.CENTER);
            binding.addDrawableStickerView.invalidate();
        }


    void addSticker() {
        // A count of zero means the download failed or has not finished, so nothing is saved and
        // the host is told of the failure.
        if (binding.addDrawableStickerView.getStickerCount() > 0) {
            // The sticker's bounds in the view; left and top are truncated to ints while right and
            // bottom go on as floats, with the view's current size.
            RectF rectF = sticker.getTrappedRect(new float[]{sticker.getXVal(), sticker.getYVal()});
            SaveImages saveImages = new SaveImages(requireContext());

            // The host hears of the sticker only when the save succeeds; a failed save reports
            // nothing.
            if (saveImages.saveImage(selectedImage, true)) {
                callback.setOnDrawableStickerAdded(saveImages.getImagePath(), (int) rectF.left, (int) rectF.top, rectF.right, rectF.bottom, 1, 25, binding.addDrawableStickerView.getWidth(), binding.addDrawableStickerView.getHeight());
            }
        } else {

            //this means either image is not added or error in adding image
            Toast.makeText(requireActivity(), requireContext().getString(R.string.fail_to_add_sticker), Toast.LENGTH_SHORT).show();
            callback.onStickerFailedToAdd();
        }
    }


    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // Requires the inflated fragment_menu to contain a save item.
        menu.findItem(R.id.save).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.done) {
            // addSticker runs before the pop so the binding and sticker are still in place.
            addSticker();
            requireActivity().getSupportFragmentManager().popBackStack();
        } else if (id == R.id.start_time) {
            // 1 marks the starting time and 0 the ending time for the host's addTime.
            callback.addTime(1, requireContext().getString(R.string.title_starting_time));
        } else if (id == R.id.end_time) {
            callback.addTime(0, requireContext().getString(R.string.title_ending_time));
        } else if (id == android.R.id.home) {
            requireActivity().onBackPressed();
        }
        // Always defers to the superclass and returns its result, even for handled items.
        return super.onOptionsItemSelected(item);
    }
}
