package team.uptech.motionviews.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import colorful.filter.studio.activities.FilterActivity;

// The editor's photo, fitted and centred; drag moves it, pinch zooms it.
public class MotionView extends View {

    /**
     * Set by the activity; while it is null, touches do not release the selected layer.
     */
    public FilterActivity filterActivity;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float lastX, lastY;

    public MotionView(Context context) {
        this(context, null);
    }

    public MotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Zoom is about the pinch focus, and factors multiply: two steps of 1.1 give 1.21.
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    // A bitmap of another size is fitted anew; a same-size one (a filtered copy) keeps position and zoom
    public void setBitmap(Bitmap bitmap) {
        // A null bitmap is accepted only while none is set; after that, its size is read.
        boolean sameSize = this.bitmap != null && this.bitmap.getWidth() == bitmap.getWidth()
                && this.bitmap.getHeight() == bitmap.getHeight();
        this.bitmap = bitmap;
        if (!sameSize) {
            fit();
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Every size change refits, so the user's pan and zoom are lost.
        fit();
    }

    private void fit() {
        if (bitmap == null || getWidth() == 0) return;
        // The smaller ratio wins so the photo fits inside. E.g. 2000x1000 in a 1000x1000 view
        // scales by 0.5 and sits 250 px from the top.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2,
                (getHeight() - bitmap.getHeight() * scale) / 2);
    }

    // Drag follows the middle of the fingers down, so a finger coming or going does not make it jump;
    // a touch that reaches the photo landed on no layer, and releases the selected one
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, so pinch and drag apply together.
        scaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && filterActivity != null) {
            filterActivity.getWorkspacePhotoView().releaseSelected();
        }
        // On POINTER_UP the lifting finger is still in the event, so it is left out of the middle.
        int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float x = 0, y = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != lifted) {
                x += event.getX(i);
                y += event.getY(i);
                count++;
            }
        }
        // count is at least 1: POINTER_UP always leaves another finger down.
        x /= count;
        y /= count;
        // Only moves translate. Down and pointer changes just reset lastX/lastY to the new middle,
        // which is what stops the jump.
        if (action == MotionEvent.ACTION_MOVE) {
            matrix.postTranslate(x - lastX, y - lastY);
            invalidate();
        }
        lastX = x;
        lastY = y;
        // Always consumed, so this view gets the rest of every gesture that reaches it.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, null);
        }
    }
}
