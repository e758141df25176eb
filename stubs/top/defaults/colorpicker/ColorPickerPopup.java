// Stand-in for ColorPickerPopup (top.defaults.colorpicker), in the variant the app calls (with
// setOkColor/setCancleColor for the buttons' backgrounds), written for this project from
// ColorsAdapter's calls: a popup window over the anchor with a hue bar, an optional brightness and
// alpha bar, an optional swatch (indicator) and hex value, and the cancel and ok buttons; ok hands
// the colour to the observer.
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Locale;

/**
 * Builds a popup from the builder's settings, centred over the anchor. Bars for hue, brightness
 * and alpha each call update() on touch, which redraws the swatch, the hex text and the bars'
 * gradients. Ok dismisses the popup and then passes the composed colour to the observer, while
 * cancel only dismisses it. Unlike the library, whose picker is a colour wheel where one touch
 * sets hue and saturation together, this stub has no saturation control, so every picked colour
 * keeps the saturation of the initial colour.
 */
public class ColorPickerPopup {
    public abstract static class ColorPickerObserver {
        public abstract void onColorPicked(int color);
    }

    public static class Builder {
        private final Context context;
        private int initialColor = Color.WHITE;
        private boolean enableBrightness = true, enableAlpha, showIndicator = true, showValue = true;
        private String okTitle = "OK", cancelTitle = "Cancel";
        private Drawable okBackground, cancelBackground;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder initialColor(int color) {
            initialColor = color;
            return this;
        }

        public Builder enableBrightness(boolean enable) {
            enableBrightness = enable;
            return this;
        }

        public Builder enableAlpha(boolean enable) {
            enableAlpha = enable;
            return this;
        }

        public Builder okTitle(String title) {
            okTitle = title;
            return this;
        }

        public Builder cancelTitle(String title) {
            cancelTitle = title;
            return this;
        }

        public Builder showIndicator(boolean show) {
            showIndicator = show;
            return this;
        }

        public Builder showValue(boolean show) {
            showValue = show;
            return this;
        }

        public Builder setOkColor(Drawable background) {
            okBackground = background;
            return this;
        }

        public Builder setCancleColor(Drawable background) {
            cancelBackground = background;
            return this;
        }

        public ColorPickerPopup build() {
            return new ColorPickerPopup(this);
        }
    }

    private final Builder builder;
    private final float[] hsv = new float[3];
    private Bar hue, brightness, alpha;
    private View indicator;
    private TextView value;

    private ColorPickerPopup(Builder builder) {
        this.builder = builder;
    }

    public void show(View anchor, ColorPickerObserver observer) {
        Context context = builder.context;
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        Color.colorToHSV(builder.initialColor, hsv);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        indicator = new View(context);
        value = new TextView(context);
        value.setGravity(Gravity.CENTER);
        hue = new Bar(context, hsv[0] / 360);
        hue.colors = new int[7];
        for (int i = 0; i < 7; i++) hue.colors[i] = Color.HSVToColor(new float[]{i * 60 % 360, 1, 1});
        brightness = new Bar(context, hsv[2]);
        alpha = new Bar(context, Color.alpha(builder.initialColor) / 255f);
        add(root, indicator, 2 * pad, builder.showIndicator);
        add(root, value, LinearLayout.LayoutParams.WRAP_CONTENT, builder.showValue);
        add(root, hue, 2 * pad, true);
        add(root, brightness, 2 * pad, builder.enableBrightness);
        add(root, alpha, 2 * pad, builder.enableAlpha);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = button(context, builder.cancelTitle, builder.cancelBackground);
        Button ok = button(context, builder.okTitle, builder.okBackground);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        update();

        PopupWindow popup = new PopupWindow(root, Math.min(context.getResources().getDisplayMetrics().widthPixels - 2 * pad, 20 * pad),
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setElevation(pad / 2f);
        cancel.setOnClickListener(v -> popup.dismiss());
        ok.setOnClickListener(v -> {
            popup.dismiss();
            observer.onColorPicked(color());
        });
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    private static void add(LinearLayout root, View view, int height, boolean shown) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        params.bottomMargin = height > 0 ? height / 4 : 0;
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
        root.addView(view, params);
    }

    private static Button button(Context context, String title, Drawable background) {
        Button button = new Button(context);
        button.setText(title);
        if (background != null) button.setBackground(background);
        return button;
    }

    private int color() {
        return Color.HSVToColor(builder.enableAlpha ? Math.round(alpha.value * 255) : 255,
                new float[]{hue.value * 360, hsv[1], brightness.value});
    }

    private void update() {
        int color = color();
        indicator.setBackgroundColor(color);
        value.setText(String.format(Locale.ROOT, "#%08X", color));
        brightness.colors = new int[]{Color.BLACK, Color.HSVToColor(new float[]{hue.value * 360, hsv[1], 1})};
        alpha.colors = new int[]{color & 0xFFFFFF, color | 0xFF000000};
        hue.invalidate();
        brightness.invalidate();
        alpha.invalidate();
    }

    /** A bar of colours with a mark at its value (0 at the left, 1 at the right), set by touch. */
    private class Bar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float value;
        int[] colors;

        Bar(Context context, float value) {
            super(context);
            this.value = value;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth(), h = getHeight();
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(new LinearGradient(0, 0, w, 0, colors, null, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, h, paint);
            paint.setShader(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(h / 8);
            paint.setColor(Color.DKGRAY);
            canvas.drawRect(value * w - h / 6, 0, value * w + h / 6, h, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            getParent().requestDisallowInterceptTouchEvent(true);
            value = Math.max(0, Math.min(1, event.getX() / Math.max(getWidth(), 1)));
            update();
            return true;
        }
    }
}
