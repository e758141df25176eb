// Stand-in for PhotoView (com.github.chrisbanes.photoview), written for this project from the calls
// of MainActivity and the bindings that hold one: an ImageView that, while zoomable, zooms its image
// with two fingers (1x to 4x about the pinch), and whose attacher reports where the image shows.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private final Attacher attacher = new Attacher();
    private final ScaleGestureDetector scaleDetector;
    private boolean zoomable = true;
    private Matrix baseMatrix;
    private float zoom = 1;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (baseMatrix == null) {
                    // from the first pinch on, the image is placed by matrix: its fitted place times the zoom
                    baseMatrix = new Matrix(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                float factor = Math.max(1, Math.min(4, zoom * detector.getScaleFactor())) / zoom;
                zoom *= factor;
                Matrix matrix = new Matrix(getImageMatrix());
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                if (zoom == 1) matrix.set(baseMatrix);
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }

    public Attacher getAttacher() {
        return attacher;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomable || getDrawable() == null) return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        return true;
    }

    public class Attacher {
        /** The rect the image is drawn in, in the view's coordinates; null without an image. */
        public RectF getDisplayRect() {
            Drawable drawable = getDrawable();
            if (drawable == null) return null;
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            getImageMatrix().mapRect(rect);
            rect.offset(getPaddingLeft(), getPaddingTop());
            return rect;
        }
    }
}
