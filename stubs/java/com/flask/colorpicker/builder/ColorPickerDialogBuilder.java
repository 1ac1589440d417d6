// Stands in for the com.flask.colorpicker library: an AlertDialog holding a ColorPickerView.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private int initialColor;
    private int density = 8;
    private boolean lightnessSlider;
    private OnColorSelectedListener listener;
    private ColorPickerView picker;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) { builder.setTitle(title); return this; }
    public ColorPickerDialogBuilder initialColor(int color) { initialColor = color; return this; }
    /**
     * This stub ignores the wheel type, whereas the library uses it to choose how the wheel is
     * drawn.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) { return this; }
    public ColorPickerDialogBuilder density(int density) { this.density = density; return this; }
    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener l) { listener = l; return this; }
    public ColorPickerDialogBuilder lightnessSliderOnly() { lightnessSlider = true; return this; }

    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener l) {
        builder.setPositiveButton(text, (dialog, which) -> {
            int color = picker.getSelectedColor();
            l.onClick(dialog, color, new Integer[]{color});
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener l) {
        builder.setNegativeButton(text, l);
        return this;
    }

    public AlertDialog build() {
        Context context = builder.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        picker = new ColorPickerView(context, initialColor, density, listener);
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        layout.addView(picker, LinearLayout.LayoutParams.MATCH_PARENT, height);
        if (lightnessSlider) {
            SeekBar slider = new SeekBar(context);
            slider.setMax(100);
            float[] hsv = new float[3];
            Color.colorToHSV(initialColor, hsv);
            slider.setProgress(Math.round(hsv[2] * 100));
            slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    picker.setLightness(progress / 100f);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) { }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) { }
            });
            layout.addView(slider);
        }
        return builder.setView(layout).create();
    }
}
