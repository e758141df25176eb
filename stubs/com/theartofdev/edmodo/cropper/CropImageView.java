// Stand-in for Android-Image-Cropper's CropImageView: shows an image fitted into the view with a crop
// window over it. A finger moves the window from inside it and resizes it from a corner; with a fixed
// aspect ratio the window keeps that ratio and starts as the largest centred window of it, otherwise
// it starts as the whole image. getCroppedImage cuts the window out of the image.
package com.theartofdev.edmodo.cropper;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import java.io.InputStream;

public class CropImageView extends View {
    private static final int MOVE = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final float touchRadius;
    private Bitmap bitmap;
    /** The crop window in the bitmap's pixels. */
    private final RectF window = new RectF();
    private int aspectX = 1, aspectY = 1;
    private boolean fixed;
    /** What the finger holds: corner 0..3 (clockwise from top left), MOVE, or -1. */
    private int held = -1;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchRadius = 24 * getResources().getDisplayMetrics().density;
    }

    /** Decodes the image (turned upright by its EXIF orientation) on a worker thread and shows it. */
    public void setImageUriAsync(Uri uri) {
        ContentResolver resolver = getContext().getContentResolver();
        new Thread(() -> {
            Bitmap decoded = null;
            try {
                try (InputStream in = resolver.openInputStream(uri)) {
                    decoded = BitmapFactory.decodeStream(in);
                }
                int degrees;
                try (InputStream in = resolver.openInputStream(uri)) {
                    degrees = new ExifInterface(in).getRotationDegrees();
                }
                if (decoded != null && degrees != 0) {
                    Matrix m = new Matrix();
                    m.postRotate(degrees);
                    decoded = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), m, true);
                }
            } catch (Exception ignored) {
            }
            Bitmap shown = decoded;
            new Handler(Looper.getMainLooper()).post(() -> {
                bitmap = shown;
                resetWindow();
            });
        }).start();
    }

    /** Fixes the window to x:y. */
    public void setAspectRatio(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        fixed = true;
        resetWindow();
    }

    /** Fixing applies the last ratio (1:1 at first); freeing keeps the window as it is. */
    public void setFixedAspectRatio(boolean fixed) {
        this.fixed = fixed;
        if (fixed) resetWindow();
    }

    /** The part of the image under the window, or null before an image is shown. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        Rect r = new Rect();
        window.round(r);
        if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) return null;
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    private void resetWindow() {
        if (bitmap != null) {
            float[] size = fit(bitmap.getWidth(), bitmap.getHeight());
            float w = size[0], h = size[1];
            window.set((bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, (bitmap.getWidth() + w) / 2, (bitmap.getHeight() + h) / 2);
        }
        invalidate();
    }

    /** w by h, shrunk in one direction to the aspect ratio when it is fixed. */
    private float[] fit(float w, float h) {
        if (fixed) {
            float ratio = (float) aspectX / aspectY;
            if (w / h > ratio) w = h * ratio;
            else h = w / ratio;
        }
        return new float[]{w, h};
    }

    /** Bitmap pixels to view coordinates: the image fitted and centred inside the padding. */
    private Matrix imageToView() {
        Matrix m = new Matrix();
        m.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom()),
                Matrix.ScaleToFit.CENTER);
        return m;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        Matrix toView = imageToView(), toImage = new Matrix();
        toView.invert(toImage);
        float[] p = {event.getX(), event.getY()};
        toImage.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF r = new RectF();
                toView.mapRect(r, window);
                float[] cx = {r.left, r.right, r.right, r.left}, cy = {r.top, r.top, r.bottom, r.bottom};
                held = r.contains(event.getX(), event.getY()) ? MOVE : -1;
                for (int i = 0; i < 4; i++)
                    if (Math.hypot(event.getX() - cx[i], event.getY() - cy[i]) <= touchRadius) held = i;
                break;
            case MotionEvent.ACTION_MOVE:
                if (held == MOVE) window.offset(
                        Math.max(-window.left, Math.min(p[0] - lastX, bitmap.getWidth() - window.right)),
                        Math.max(-window.top, Math.min(p[1] - lastY, bitmap.getHeight() - window.bottom)));
                else if (held >= 0) resize(p[0], p[1], touchRadius / toView.mapRadius(1));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                held = -1;
        }
        lastX = p[0];
        lastY = p[1];
        return held >= 0;
    }

    /** Moves the held corner towards (x, y) with the opposite corner fixed, inside the image. */
    private void resize(float x, float y, float min) {
        boolean leftSide = held == 0 || held == 3, topSide = held <= 1;
        float ax = leftSide ? window.right : window.left, ay = topSide ? window.bottom : window.top;
        float maxW = leftSide ? ax : bitmap.getWidth() - ax, maxH = topSide ? ay : bitmap.getHeight() - ay;
        float[] size = fit(Math.min(maxW, Math.max(min, leftSide ? ax - x : x - ax)), Math.min(maxH, Math.max(min, topSide ? ay - y : y - ay)));
        float w = size[0], h = size[1];
        window.set(leftSide ? ax - w : ax, topSide ? ay - h : ay, leftSide ? ax : ax + w, topSide ? ay : ay + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        Matrix toView = imageToView();
        canvas.drawBitmap(bitmap, toView, paint);
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), r = new RectF();
        toView.mapRect(image);
        toView.mapRect(r, window);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(image, Path.Direction.CW);
        outside.addRect(r, Path.Direction.CW);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawPath(outside, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(touchRadius / 12);
        canvas.drawRect(r, paint);
        paint.setStrokeWidth(touchRadius / 2);
        for (float[] c : new float[][]{{r.left, r.top}, {r.right, r.top}, {r.right, r.bottom}, {r.left, r.bottom}})
            canvas.drawPoint(c[0], c[1], paint);
        paint.setStyle(Paint.Style.FILL);
    }
}
