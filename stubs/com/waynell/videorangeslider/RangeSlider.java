// Stand-in for VideoRangeSlider's RangeSlider: a bar of tick marks 0..tickCount with a left and a
// right pin that a finger drags from tick to tick (the left never passes the right). Both pins start
// at the ends; the listener hears the pins' tick indices whenever one moves to another tick.
package com.waynell.videorangeslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSlider extends View {
    public interface OnRangeChangeListener {
        void onRangeChange(RangeSlider view, int leftPinIndex, int rightPinIndex);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Each pin is this wide: the left one lies left of its tick, the right one right of it. */
    private final float pinWidth;
    private int tickCount = 1, leftIndex = 0, rightIndex = 1;
    /** The pin being dragged: -1 left, 1 right, 0 none. */
    private int dragged;
    private OnRangeChangeListener listener;

    public RangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        pinWidth = 16 * getResources().getDisplayMetrics().density;
    }

    /** count steps, so count + 1 tick marks; the pins go back to the two ends. */
    public void setTickCount(int count) {
        tickCount = Math.max(1, count);
        leftIndex = 0;
        rightIndex = tickCount;
        invalidate();
    }

    public void setRangeChangeListener(OnRangeChangeListener listener) {
        this.listener = listener;
    }

    private float tickX(int index) {
        return pinWidth + (getWidth() - 2 * pinWidth) * index / tickCount;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = Math.abs(x - tickX(leftIndex) + pinWidth / 2) <= Math.abs(x - tickX(rightIndex) - pinWidth / 2) ? -1 : 1;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                int index = Math.round((x - pinWidth) * tickCount / (getWidth() - 2 * pinWidth));
                int left = dragged < 0 ? Math.max(0, Math.min(index, rightIndex)) : leftIndex;
                int right = dragged > 0 ? Math.min(tickCount, Math.max(index, leftIndex)) : rightIndex;
                if (left != leftIndex || right != rightIndex) {
                    leftIndex = left;
                    rightIndex = right;
                    invalidate();
                    if (listener != null) listener.onRangeChange(this, left, right);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = 0;
                return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), l = tickX(leftIndex), r = tickX(rightIndex);
        paint.setColor(0x99000000);
        canvas.drawRect(pinWidth, 0, l, h, paint);
        canvas.drawRect(r, 0, getWidth() - pinWidth, h, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(pinWidth / 8);
        for (int i = 0; i <= tickCount; i++) canvas.drawLine(tickX(i), h * 0.8f, tickX(i), h, paint);
        canvas.drawLine(l, pinWidth / 8, r, pinWidth / 8, paint);
        canvas.drawLine(l, h - pinWidth / 8, r, h - pinWidth / 8, paint);
        paint.setColor(0xFFFFC107);
        canvas.drawRect(l - pinWidth, 0, l, h, paint);
        canvas.drawRect(r, 0, r + pinWidth, h, paint);
    }
}
