// Stand-in for duanhong169's top.defaults.colorpicker.ColorPickerPopup (not served here): a panel
// over the anchor's screen with hue and saturation sliders (plus brightness and alpha when
// enabled), a preview swatch and the hex value when asked for, and cancel / OK; OK reports the
// colour to the observer.
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Builds the picker in code on every show call and adds it as a dimmed full-screen overlay on the
 * parent's content frame. The panel is clickable so taps on it do not reach the overlay, which
 * closes on a tap. The HSV array and alpha are seeded from the initial colour. Hue runs 0..360 and
 * saturation and brightness run 0..100 scaled to 0..1. Each slider writes its part and calls
 * update, which repaints the swatch and hex text; indicator and value exist even when hidden. OK
 * removes the overlay and then reports the colour with the chosen alpha, or 0xFF when alpha is
 * off. Cancel, or a tap on the dim area, only removes the overlay.
 */
public class ColorPickerPopup {
    private final Context context;
    private final int initialColor;
    private final boolean enableBrightness;
    private final boolean enableAlpha;
    private final String okTitle;
    private final String cancelTitle;
    private final boolean showIndicator;
    private final boolean showValue;

    private final float[] hsv = new float[3];
    private int alpha;
    private View indicator;
    private TextView value;

    private ColorPickerPopup(Builder b) {
        context = b.context;
        initialColor = b.initialColor;
        enableBrightness = b.enableBrightness;
        enableAlpha = b.enableAlpha;
        okTitle = b.okTitle;
        cancelTitle = b.cancelTitle;
        showIndicator = b.showIndicator;
        showValue = b.showValue;
    }

    public abstract static class ColorPickerObserver {
        public abstract void onColorPicked(int color);
    }

    public static class Builder {
        private final Context context;
        private int initialColor = Color.MAGENTA;
        private boolean enableBrightness = true;
        private boolean enableAlpha = false;
        private String okTitle = "OK";
        private String cancelTitle = "Cancel";
        private boolean showIndicator = true;
        private boolean showValue = true;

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

        public ColorPickerPopup build() {
            return new ColorPickerPopup(this);
        }
    }

    /** Shows the picker over the screen {@code parent} is on. */
    public void show(View parent, ColorPickerObserver observer) {
        View root = parent.getRootView();
        ViewGroup host = root.findViewById(android.R.id.content);
        if (host == null && root instanceof ViewGroup) host = (ViewGroup) root;
        if (host == null) return;
        final ViewGroup container = host;
        Color.colorToHSV(initialColor, hsv);
        alpha = Color.alpha(initialColor);

        FrameLayout overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x7F000000);
        overlay.setClickable(true);
        overlay.setOnClickListener(v -> container.removeView(overlay));
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setPadding(pad, pad, pad, pad);
        panel.setClickable(true);

        indicator = new View(context);
        if (showIndicator) panel.addView(indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad * 3));
        value = new TextView(context);
        if (showValue) panel.addView(value);
        addSlider(panel, "色相", 360, Math.round(hsv[0]), p -> hsv[0] = p);
        addSlider(panel, "饱和度", 100, Math.round(hsv[1] * 100), p -> hsv[1] = p / 100f);
        if (enableBrightness) addSlider(panel, "亮度", 100, Math.round(hsv[2] * 100), p -> hsv[2] = p / 100f);
        if (enableAlpha) addSlider(panel, "透明度", 255, alpha, p -> alpha = p);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        TextView cancel = new TextView(context);
        cancel.setText(cancelTitle);
        cancel.setPadding(pad, pad, pad, 0);
        cancel.setOnClickListener(v -> container.removeView(overlay));
        TextView ok = new TextView(context);
        ok.setText(okTitle);
        ok.setPadding(pad, pad, 0, 0);
        ok.setOnClickListener(v -> {
            container.removeView(overlay);
            observer.onColorPicked(color());
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        panel.addView(buttons);
        update();

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        lp.leftMargin = pad;
        lp.rightMargin = pad;
        overlay.addView(panel, lp);
        container.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private interface OnProgress {
        void set(int progress);
    }

    private void addSlider(LinearLayout panel, String label, int max, int progress, OnProgress onProgress) {
        TextView title = new TextView(context);
        title.setText(label);
        panel.addView(title);
        SeekBar bar = new SeekBar(context);
        bar.setMax(max);
        bar.setProgress(progress);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int p, boolean fromUser) {
                onProgress.set(p);
                update();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        panel.addView(bar);
    }

    private int color() {
        return Color.HSVToColor(enableAlpha ? alpha : 0xFF, hsv);
    }

    private void update() {
        int c = color();
        indicator.setBackgroundColor(c);
        value.setText(String.format("#%08X", c));
    }
}
