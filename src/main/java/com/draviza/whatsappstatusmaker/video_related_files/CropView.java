/*
 * A single Rect in view pixels is shared by three callbacks. onSizeChanged resets it, onTouchEvent
 * edits it, and onDraw paints a dimmed surround, a white frame and corner dots around it. The
 * anchor fields decide what a drag does: anchorX of -1 moves the whole rectangle, while any other
 * value keeps one corner fixed and lets the finger set the opposite one.
 */
package com.draviza.whatsappstatusmaker.video_related_files;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.draviza.callbacks.OnUpCallback;

/**
 * Selection rectangle over the fitted video area. A touch near a corner resizes from that corner,
 * inside the rectangle moves it, outside starts a new one. On finger-up the rectangle (view pixels)
 * and the view's height and width go to the OnUpCallback.
 */
public class CropView extends View {
    /**
     * Every change goes through set with min and max or through a clamped offset, which keeps left
     * <= right, top <= bottom, and the rectangle inside 0..width by 0..height.
     */
    private final Rect rect = new Rect();
    private final Paint dim = new Paint(), frame = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The touch radius for corners, 24 dp in pixels, for example 48 px at density 2. It also sizes
     * the drawn dots at a third of that.
     */
    private final int handle;
    private OnUpCallback callback;
    /** The fixed corner while resizing or drawing; -1 while moving. */
    private int anchorX = -1, anchorY;
    /**
     * The previous touch point, used only to turn a move into a delta.
     */
    private int lastX, lastY;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handle = (int) (24 * getResources().getDisplayMetrics().density);
        dim.setColor(0x99000000);
        frame.setColor(Color.WHITE);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setOnUpCallback(OnUpCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Every size change replaces the current selection with the middle half of the view; for
        // example 800 by 600 gives (200, 150, 600, 450).
        rect.set(w / 4, h / 4, w * 3 / 4, h * 3 / 4);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clamping keeps every touch coordinate at 0 or more, which is why -1 can safely mean
        // "moving" in anchorX; it also stops a drag from growing the rectangle past the edges.
        int x = Math.max(0, Math.min(getWidth(), (int) event.getX()));
        int y = Math.max(0, Math.min(getHeight(), (int) event.getY()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                boolean nearLeft = Math.abs(x - rect.left) < handle, nearRight = Math.abs(x - rect.right) < handle;
                boolean nearTop = Math.abs(y - rect.top) < handle, nearBottom = Math.abs(y - rect.bottom) < handle;
                // A corner needs a near horizontal edge and a near vertical edge. With rect (200,
                // 150, 600, 450) and handle 48, a touch at (590, 160) anchors (200, 450), and
                // dragging to (650, 100) gives (200, 100, 650, 450). When the rectangle is
                // narrower than the handle, left takes priority over right.
                if ((nearLeft || nearRight) && (nearTop || nearBottom)) {
                    anchorX = nearLeft ? rect.right : rect.left;
                    anchorY = nearTop ? rect.bottom : rect.top;
                } else if (rect.contains(x, y)) {
                    // anchorY is left stale on purpose; the move branch never reads it.
                    anchorX = -1;
                } else {
                    anchorX = x;
                    anchorY = y;
                    // A touch outside starts a new zero-size rectangle at the finger, which the
                    // following moves grow from this anchor.
                    rect.set(x, y, x, y);
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (anchorX < 0) {
                    // The delta is clamped so no edge leaves the view. For example, with left at
                    // 200 a drag of -300 moves only -200.
                    int dx = Math.max(-rect.left, Math.min(getWidth() - rect.right, x - lastX));
                    int dy = Math.max(-rect.top, Math.min(getHeight() - rect.bottom, y - lastY));
                    rect.offset(dx, dy);
                } else {
                    // min and max keep the rectangle normalised when the finger crosses the
                    // anchor, so dragging past it flips the selection rather than inverting it.
                    rect.set(Math.min(anchorX, x), Math.min(anchorY, y), Math.max(anchorX, x), Math.max(anchorY, y));
                }
                lastX = x;
                lastY = y;
                invalidate();
                // Only finger-up reports, and it sends a copy so later edits do not change the
                // callback's Rect. An empty rectangle, such as a tap outside with no drag, is not
                // reported. Note the argument order: height, then width.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && callback != null && !rect.isEmpty()) {
                    callback.onRectFinished(new Rect(rect), getHeight(), getWidth());
                }
                return true;
        }
        // Other actions, such as ACTION_CANCEL, get View's default handling and leave the
        // rectangle as it is.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Four bands cover the area outside the rectangle with no overlap: full-width strips above
        // and below, and side strips limited to the rectangle's own height.
        canvas.drawRect(0, 0, getWidth(), rect.top, dim);
        canvas.drawRect(0, rect.bottom, getWidth(), getHeight(), dim);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, dim);
        canvas.drawRect(rect.right, rect.top, getWidth(), rect.bottom, dim);
        canvas.drawRect(rect, frame);
        for (int cx : new int[]{rect.left, rect.right}) {
            for (int cy : new int[]{rect.top, rect.bottom}) {
                canvas.drawCircle(cx, cy, handle / 3f, frame);
            }
        }
    }
}
