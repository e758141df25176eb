// Stand-in for the sticker base class of the StickerView library (com.xiaopo.flying.sticker), in the
// app's own variant: written for this project from the calls of MainActivity, UndoRedoManager,
// DragDropModel and AddDrawableStickerFragment. A sticker is content of a given size placed on the
// StickerView by its matrix; flips and alpha are applied when it is drawn.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public abstract class Sticker {
    /** Where StickerView.addSticker places a sticker. */
    public interface Position {
        int CENTER = 1;
    }

    final Matrix matrix = new Matrix();
    private Matrix backupMatrix = new Matrix();
    boolean flippedHorizontally, flippedVertically;
    private String name;
    private int alpha = 255;
    private float progress = 100;
    private int backupValueOfSize = 100, backUpValueOfRotation, oldOpacityValue = 100;

    abstract int getWidth();

    abstract int getHeight();

    /** Draws the content in the sticker's own coordinates, 0..width by 0..height. */
    abstract void drawContent(Canvas canvas);

    public Drawable getDrawable() {
        return null;
    }

    void draw(Canvas canvas) {
        int saved = canvas.save();
        canvas.concat(matrix);
        canvas.scale(flippedHorizontally ? -1 : 1, flippedVertically ? -1 : 1, getWidth() / 2f, getHeight() / 2f);
        if (alpha < 255) canvas.saveLayerAlpha(null, Math.max(alpha, 0));
        drawContent(canvas);
        canvas.restoreToCount(saved);
    }

    /** 1 flips left-right, 2 flips top-bottom, in the sticker's own axes. */
    void flip(int direction) {
        if (direction == 1) flippedHorizontally = !flippedHorizontally;
        else flippedVertically = !flippedVertically;
    }

    /** The four corners in view coordinates: left-top, right-top, left-bottom, right-bottom. */
    float[] corners() {
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    float[] center() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return point;
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) return false;
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }

    float getCurrentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
    }

    public Matrix getBackupMatrix() {
        return backupMatrix;
    }

    /** Keeps a copy; a matrix handed out earlier by getBackupMatrix stays as it was. */
    public void setBackupMatrix(Matrix matrix) {
        backupMatrix = new Matrix(matrix);
    }

    public String getStickerName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /** The angle of the sticker in degrees, read from its matrix. */
    public float getRotationValue() {
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
    }

    /** Turns the sticker about its centre to the given angle in degrees. */
    public void setNewRotation(int degrees) {
        float[] center = center();
        matrix.postRotate(degrees - getRotationValue(), center[0], center[1]);
    }

    /** The size as a percentage of the content's own size. */
    public float getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /** Takes the size and angle the sticker has now as the starting values of the size and rotation controls. */
    public void setInitialProgressValue() {
        progress = Math.round(getCurrentScale() * 100);
        backupValueOfSize = (int) progress;
        backUpValueOfRotation = Math.round(getRotationValue());
    }

    public int getBackupValueOfSize() {
        return backupValueOfSize;
    }

    public void setBackupValueOfSize(int backupValueOfSize) {
        this.backupValueOfSize = backupValueOfSize;
    }

    public int getBackUpValueOfRotation() {
        return backUpValueOfRotation;
    }

    public void setBackUpValueOfRotation(int backUpValueOfRotation) {
        this.backUpValueOfRotation = backUpValueOfRotation;
    }

    public int getOldOpacityValue() {
        return oldOpacityValue;
    }

    public void setOldOpacityValue(int oldOpacityValue) {
        this.oldOpacityValue = oldOpacityValue;
    }

    /** The sticker's origin (its left-top corner before rotation) in view coordinates. */
    public float getXVal() {
        return corners()[0];
    }

    public float getYVal() {
        return corners()[1];
    }

    /** The box that holds the sticker in view coordinates. */
    RectF bounds() {
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(rect);
        return rect;
    }

    /** The box that holds the sticker in view coordinates when its origin is moved to point. */
    public RectF getTrappedRect(float[] point) {
        float[] origin = {0, 0};
        matrix.mapPoints(origin);
        RectF rect = bounds();
        rect.offset(point[0] - origin[0], point[1] - origin[1]);
        return rect;
    }
}
