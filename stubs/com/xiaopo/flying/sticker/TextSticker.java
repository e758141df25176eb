// Stand-in for TextSticker of the StickerView library (com.xiaopo.flying.sticker), in the app's own
// variant: written for this project from the calls of MainActivity and UndoRedoManager. It lays its
// text out with a StaticLayout (typeface, colour, alignment, underline, letter and line spacing,
// shadow) and is as large as that layout; resizeText lays the text out again after a change (a new
// typeface does it at once).
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class TextSticker extends Sticker {
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final int padding;
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private float lineSpacingAdd, lineSpacingMultiplier = 1f;
    private int oldShadowRadius, oldLetterSpacing, oldVerticalSpacing;
    private StaticLayout layout;

    public TextSticker(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32, context.getResources().getDisplayMetrics()));
        paint.setColor(Color.BLACK);
        padding = Math.round(8 * density);
        resizeText();
    }

    /** Lays the text out again with the current settings; the sticker takes the new size about the same centre. */
    public void resizeText() {
        float[] before = layout == null ? null : center();
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(width, 1))
                .setAlignment(alignment).setLineSpacing(lineSpacingAdd, lineSpacingMultiplier).build();
        if (before == null) return;
        float[] after = center();
        matrix.postTranslate(before[0] - after[0], before[1] - after[1]);
    }

    @Override
    int getWidth() {
        return layout.getWidth() + 2 * padding;
    }

    @Override
    int getHeight() {
        return layout.getHeight() + 2 * padding;
    }

    @Override
    void drawContent(Canvas canvas) {
        canvas.translate(padding, padding);
        layout.draw(canvas);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return paint.getColor();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public Layout.Alignment getAlignment() {
        return alignment;
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    public Typeface getTypeface() {
        return paint.getTypeface();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        resizeText();
    }

    public boolean isUnderLine() {
        return paint.isUnderlineText();
    }

    public void underLine(boolean underline) {
        paint.setUnderlineText(underline);
    }

    /** spacing in hundredths of an em between letters. */
    public void setLetterSpacing(int spacing) {
        paint.setLetterSpacing(spacing / 100f);
    }

    /** add: extra pixels between lines; multiplier: factor on the line height. */
    public void setLineSpacing(float add, float multiplier) {
        lineSpacingAdd = add;
        lineSpacingMultiplier = multiplier;
    }

    /** A radius of 0 takes the shadow away. */
    public void setShadow(float radius, float dx, float dy, int color) {
        paint.setShadowLayer(radius, dx, dy, color);
    }

    public int getOldShadowRadius() {
        return oldShadowRadius;
    }

    public void setOldShadowRadius(int oldShadowRadius) {
        this.oldShadowRadius = oldShadowRadius;
    }

    public int getOldLetterSpacing() {
        return oldLetterSpacing;
    }

    public void setOldLetterSpacing(int oldLetterSpacing) {
        this.oldLetterSpacing = oldLetterSpacing;
    }

    public int getOldVerticalSpacing() {
        return oldVerticalSpacing;
    }

    public void setOldVerticalSpacing(int oldVerticalSpacing) {
        this.oldVerticalSpacing = oldVerticalSpacing;
    }
}
