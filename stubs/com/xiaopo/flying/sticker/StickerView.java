// Stand-in for StickerView of the StickerView library (com.xiaopo.flying.sticker), in the app's own
// variant: written for this project from the calls of MainActivity, UndoRedoManager and
// AddDrawableStickerFragment. A FrameLayout whose children (the editor's background PhotoView) are
// drawn under its stickers, in list order (the last on top). A touch takes the topmost sticker under
// the finger and drags it; while the border is shown, the corner icons of the handling sticker delete
// it (left-top), flip it (right-top) and zoom/rotate it about its centre (right-bottom). It also keeps
// the editor's background state (image path, colour) for UndoRedoManager.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {
    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        /** position: the sticker's layer before it was taken out. */
        void onStickerDeleted(Sticker sticker, int position);

        void onStickerDragFinished(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        /** direction: 1 left-right, 2 top-bottom. */
        void onStickerFlipped(Sticker sticker, int direction);

        void onStickerDoubleTapped(Sticker sticker);
    }

    private static final int NONE = 0, DRAG = 1, ZOOM = 2;
    private static final int ICON_DELETE = 0, ICON_FLIP = 1, ICON_ZOOM = 2;
    /**
     * The icons are plain coloured circles with a letter in this stub; the library's StickerView
     * draws them from drawable images as BitmapStickerIcon objects.
     */
    private static final int[] ICON_COLORS = {0xFFD32F2F, 0xFF1976D2, 0xFF388E3C};
    private static final String[] ICON_LABELS = {"X", "F", "Z"};
    /** Where each icon sits: the x index in Sticker.corners() (y is the next one): left-top, right-top, right-bottom. */
    private static final int[] ICON_CORNERS = {0, 2, 6};

    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG), iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius, touchSlop;
    private final Matrix downMatrix = new Matrix();
    private Sticker handlingSticker, lastClicked;
    private OnStickerOperationListener listener;
    private boolean constrained, showBorder, moved;
    private int mode = NONE;
    private float downX, downY;
    private float[] downCenter;
    private long lastClickTime;
    private String stringBackground;
    private boolean inColor;
    private Integer childColor;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        iconRadius = 12 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(0xFF1976D2);
        iconPaint.setTextAlign(Paint.Align.CENTER);
        iconPaint.setTextSize(14 * density);
        iconPaint.setFakeBoldText(true);
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void showBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void addSticker(Sticker sticker) {
        addSticker(sticker, Sticker.Position.CENTER);
    }

    /** Puts the sticker on top, centred (Position.CENTER is the only position), shrunk to at most half the view. */
    public void addSticker(Sticker sticker, int position) {
        float scale = getWidth() == 0 ? 1 : Math.min(1, Math.min(getWidth() / 2f / sticker.getWidth(), getHeight() / 2f / sticker.getHeight()));
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        stickers.add(sticker);
        handlingSticker = sticker;
        if (listener != null) listener.onStickerAdded(sticker);
        invalidate();
    }

    public void remove(Sticker sticker) {
        int position = stickers.indexOf(sticker);
        if (position < 0) return;
        stickers.remove(position);
        if (handlingSticker == sticker) handlingSticker = null;
        if (listener != null) listener.onStickerDeleted(sticker, position);
        invalidate();
    }

    /** Puts newSticker in oldSticker's layer, name and place (same centre and angle, fitted into the old size). */
    public void replace(Sticker oldSticker, Sticker newSticker) {
        int position = stickers.indexOf(oldSticker);
        if (position >= 0 && oldSticker != newSticker) {
            float scale = Math.min((float) oldSticker.getWidth() / newSticker.getWidth(), (float) oldSticker.getHeight() / newSticker.getHeight());
            newSticker.setMatrix(oldSticker.matrix);
            newSticker.matrix.preTranslate((oldSticker.getWidth() - newSticker.getWidth() * scale) / 2, (oldSticker.getHeight() - newSticker.getHeight() * scale) / 2);
            newSticker.matrix.preScale(scale, scale);
            newSticker.setBackupMatrix(newSticker.matrix);
            newSticker.setName(oldSticker.getStickerName());
            stickers.set(position, newSticker);
            if (handlingSticker == oldSticker) handlingSticker = newSticker;
        }
        invalidate();
    }

    /** Moves the sticker of layer from to layer to (0 is the bottom). */
    public void sendToLayer(int from, int to) {
        stickers.add(to, stickers.remove(from));
        invalidate();
    }

    public void flipWithoutCallBack(Sticker sticker, int direction) {
        sticker.flip(direction);
        invalidate();
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    public void setHandlingSticker(Sticker sticker) {
        handlingSticker = sticker;
        invalidate();
    }

    public void setImageRes(String imageRes) {
        // nothing reads it back
    }

    /** The background is now the image at path (no longer a colour). */
    public void setStringBackground(String path) {
        stringBackground = path;
        inColor = false;
    }

    public String getDrawableStringBackground() {
        return stringBackground;
    }

    public void setInColor(boolean inColor) {
        this.inColor = inColor;
    }

    public boolean isInColor() {
        return inColor;
    }

    public Integer getChildColor() {
        return childColor;
    }

    /** The colour the background child is tinted with, null for none. */
    public void setChildColor(Integer childColor) {
        this.childColor = childColor;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // the view grows or shrinks about its centre: the stickers keep their place on screen
        for (Sticker sticker : stickers) {
            sticker.matrix.postTranslate((w - oldW) / 2f, (h - oldH) / 2f);
            sticker.getBackupMatrix().postTranslate((w - oldW) / 2f, (h - oldH) / 2f);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) sticker.draw(canvas);
        // Icons are drawn and hit only while the border is shown in this stub; the library's
        // StickerView has a separate show-icons setting for them.
        if (!showBorder || handlingSticker == null) return;
        float[] c = handlingSticker.corners();
        Path border = new Path();
        border.moveTo(c[0], c[1]);
        border.lineTo(c[2], c[3]);
        border.lineTo(c[6], c[7]);
        border.lineTo(c[4], c[5]);
        border.close();
        canvas.drawPath(border, borderPaint);
        for (int icon = ICON_DELETE; icon <= ICON_ZOOM; icon++) {
            int i = ICON_CORNERS[icon];
            iconPaint.setColor(ICON_COLORS[icon]);
            canvas.drawCircle(c[i], c[i + 1], iconRadius, iconPaint);
            iconPaint.setColor(Color.WHITE);
            canvas.drawText(ICON_LABELS[icon], c[i], c[i + 1] - (iconPaint.ascent() + iconPaint.descent()) / 2, iconPaint);
        }
    }

    private int iconAt(float x, float y) {
        if (!showBorder || handlingSticker == null) return -1;
        float[] c = handlingSticker.corners();
        for (int icon = ICON_DELETE; icon <= ICON_ZOOM; icon++) {
            int i = ICON_CORNERS[icon];
            if (Math.hypot(x - c[i], y - c[i + 1]) <= iconRadius * 1.5f) return icon;
        }
        return -1;
    }

    private Sticker stickerAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) if (stickers.get(i).contains(x, y)) return stickers.get(i);
        return null;
    }

    /** With setConstrained(true) a sticker stays inside the view (centred where it is larger). */
    private void constrain(Sticker sticker) {
        if (!constrained || getWidth() == 0) return;
        RectF box = sticker.bounds();
        // This stub keeps the sticker's whole box inside the view; the library's StickerView keeps
        // only the sticker's centre inside it.
        sticker.matrix.postTranslate(shift(box.left, box.right, getWidth()), shift(box.top, box.bottom, getHeight()));
    }

    private static float shift(float start, float end, int size) {
        if (end - start > size) return (size - start - end) / 2;
        return start < 0 ? -start : end > size ? size - end : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return event.getActionMasked() == MotionEvent.ACTION_DOWN
                && (iconAt(event.getX(), event.getY()) >= 0 || stickerAt(event.getX(), event.getY()) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onDown(x, y);
            case MotionEvent.ACTION_MOVE:
                if (mode == NONE) return false;
                if (!moved && Math.hypot(x - downX, y - downY) < touchSlop) return true;
                moved = true;
                handlingSticker.matrix.set(downMatrix);
                if (mode == DRAG) {
                    handlingSticker.matrix.postTranslate(x - downX, y - downY);
                } else {
                    float scale = (float) (Math.hypot(x - downCenter[0], y - downCenter[1]) / Math.hypot(downX - downCenter[0], downY - downCenter[1]));
                    double turn = Math.atan2(y - downCenter[1], x - downCenter[0]) - Math.atan2(downY - downCenter[1], downX - downCenter[0]);
                    handlingSticker.matrix.postScale(scale, scale, downCenter[0], downCenter[1]);
                    handlingSticker.matrix.postRotate((float) Math.toDegrees(turn), downCenter[0], downCenter[1]);
                }
                constrain(handlingSticker);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (mode != NONE) onUp(event.getEventTime());
                mode = NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
            // A second finger lands here and is ignored in this stub, while the library's
            // StickerView zooms and rotates the handling sticker with two fingers.
            default:
                return mode != NONE;
        }
    }

    private boolean onDown(float x, float y) {
        downX = x;
        downY = y;
        moved = false;
        mode = NONE;
        int icon = iconAt(x, y);
        if (icon == ICON_DELETE) {
            remove(handlingSticker);
            return true;
        }
        if (icon == ICON_FLIP) {
            flipWithoutCallBack(handlingSticker, 1);
            if (listener != null) listener.onStickerFlipped(handlingSticker, 1);
            return true;
        }
        if (icon != ICON_ZOOM) {
            handlingSticker = stickerAt(x, y);
            invalidate();
            if (handlingSticker == null) return false;
            if (listener != null) listener.onStickerTouchedDown(handlingSticker);
        }
        mode = icon == ICON_ZOOM ? ZOOM : DRAG;
        downMatrix.set(handlingSticker.matrix);
        downCenter = handlingSticker.center();
        return true;
    }

    private void onUp(long time) {
        Sticker sticker = handlingSticker;
        if (mode == ZOOM) sticker.setProgress(Math.round(sticker.getCurrentScale() * 100));
        if (listener == null) return;
        if (mode == ZOOM) {
            listener.onStickerZoomFinished(sticker);
        } else if (moved) {
            listener.onStickerDragFinished(sticker);
        } else {
            listener.onStickerClicked(sticker);
            if (sticker == lastClicked && time - lastClickTime <= ViewConfiguration.getDoubleTapTimeout()) {
                listener.onStickerDoubleTapped(sticker);
                sticker = null;
            }
            lastClicked = sticker;
            lastClickTime = time;
        }
    }
}
