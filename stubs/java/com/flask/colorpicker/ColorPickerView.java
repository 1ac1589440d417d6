// Stands in for the com.flask.colorpicker library: a row of hues; a touch picks the one under it.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    public enum WHEEL_TYPE {
        FLOWER
    }

    private final Paint paint = new Paint();
    private final int density;
    private final OnColorSelectedListener listener;
    private float lightness;
    private int color;

    public ColorPickerView(Context context, int color, int density, OnColorSelectedListener listener) {
        super(context);
        this.color = color;
        this.density = density;
        this.listener = listener;
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        lightness = hsv[2];
    }

    private int hue(int i) {
        return Color.HSVToColor(new float[]{i * 360f / density, 1f, lightness});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = (float) getWidth() / density;
        for (int i = 0; i < density; i++) {
            paint.setColor(hue(i));
            canvas.drawRect(i * w, 0, (i + 1) * w, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In this stub a touch picks by its x alone: column x times density over width, clamped to
        // the row. The library's wheel picks instead by the touch's position on a circle.
        int i = (int) (event.getX() * density / getWidth());
        select(hue(Math.max(0, Math.min(density - 1, i))));
        return true;
    }

    public void setLightness(float value) {
        lightness = value;
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = value;
        select(Color.HSVToColor(hsv));
        invalidate();
    }

    public int getSelectedColor() {
        return color;
    }

    private void select(int picked) {
        color = picked;
        listener.onColorSelected(picked);
    }
}
