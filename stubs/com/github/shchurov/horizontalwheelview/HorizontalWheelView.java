// Stand-in for HorizontalWheelView (com.github.shchurov.horizontalwheelview), written for this
// project from the calls of the option fragments (opacity, rotation, shadow, size, spacing): a wheel
// seen edge-on that turns with horizontal drags, one full turn per view width. Its angle is kept
// in radians, within one turn either way (the remainder of a full turn, with the sign kept).
package com.github.shchurov.horizontalwheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class HorizontalWheelView extends View {
    private static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1;
    private static final double FULL_TURN = 2 * Math.PI, TICK = Math.PI / 18;

    /** Told of each turn (the new angle in radians) and of the start (1) and end (0) of a drag. */
    public static class Listener {
        public void onRotationChanged(double radians) {
        }

        public void onScrollStateChanged(int state) {
        }
    }

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG), markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Listener listener;
    private double radians;
    private float lastX;

    public HorizontalWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        tickPaint.setColor(0xFF757575);
        tickPaint.setStrokeWidth(density);
        markerPaint.setColor(0xFF1976D2);
        markerPaint.setStrokeWidth(3 * density);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setDegreesAngle(double degrees) {
        radians = Math.toRadians(degrees) % FULL_TURN;
        invalidate();
    }

    public double getDegreesAngle() {
        return Math.toDegrees(radians);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onScrollStateChanged(SCROLL_STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_MOVE:
                radians = (radians + (event.getX() - lastX) * FULL_TURN / Math.max(getWidth(), 1)) % FULL_TURN;
                lastX = event.getX();
                invalidate();
                if (listener != null) listener.onRotationChanged(radians);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onScrollStateChanged(SCROLL_STATE_IDLE);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getWidth() / 2f, height = getHeight();
        // ticks every 10 degrees on the visible half of the wheel, moving with the finger
        double first = Math.ceil((radians - Math.PI / 2) / TICK) * TICK;
        for (double tick = first; tick < radians + Math.PI / 2; tick += TICK) {
            float x = (float) (middle + Math.sin(radians - tick) * middle);
            float inset = Math.round(tick / TICK) % 9 == 0 ? height / 6 : height / 3;
            canvas.drawLine(x, inset, x, height - inset, tickPaint);
        }
        canvas.drawLine(middle, 0, middle, height, markerPaint);
    }
}
