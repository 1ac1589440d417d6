/*
 * Each layer keeps one matrix from bitmap coordinates to the view, and drawing, hit tests and
 * gestures all go through it. corners() maps the bitmap's corners and centre, onDraw paints the
 * frame and controls at those points, and onTouchEvent tests the same points to choose a gesture
 * that later moves change. Initial placement waits until the view has a size, so a bitmap given
 * before layout is centred from onSizeChanged. Taps reach the workspace through OperationListener
 * and LayerChangeListener, which must both be set before the first touch on the bitmap or a
 * control.
 */
package colorful.filter.studio.libs.CWorkspace;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

// A sticker or text layer over the whole workspace: its bitmap under a matrix, moved by drag;
// in edit a frame with controls at the corners: delete (top left), top/bottom (top right),
// scale and rotate (bottom right).
public class PhotoView extends View {

    public enum PhotoViewType {
        PHOTO,
        TEXT
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEditClick(PhotoView photoView);

        void onTopClick(PhotoView photoView);
    }

    /**
     * The gesture is chosen at ACTION_DOWN and kept until an up, a cancel or another finger; it
     * decides what ACTION_MOVE does.
     */
    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int SCALE_ROTATE = 2;

    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius of each corner control, 12 dp in pixels: at density 2 it is 24 px, which is also the
     * touch tolerance, with a 4 px stroke.
     */
    private final float radius;
    private Bitmap bitmap;
    /**
     * Fraction of the view's width the bitmap is first placed at; 0 keeps the bitmap's own pixel
     * size.
     */
    private float widthScale;
    /**
     * Set once the first matrix is in place, so later resizes and setImageBitmap calls keep the
     * user's moves; setBitmapScale clears it to place anew.
     */
    private boolean placed;
    private boolean isInEdit;
    /**
     * Only flags the layer and tells the listener; removing the view is left to the listener.
     */
    private boolean isDeleted;
    private boolean autoInEdit;
    private PhotoViewType photoViewType;
    private OperationListener operationListener;
    private WorkspacePhotoView.LayerChangeListener layerChangeListener;
    private int mode = NONE;
    private float lastX, lastY;

    public PhotoView(Context context) {
        super(context);
        radius = 12 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(radius / 6);
    }

    public void setLayerChangeListener(WorkspacePhotoView.LayerChangeListener layerChangeListener) {
        this.layerChangeListener = layerChangeListener;
    }

    public void setBitmapNoScale(Bitmap bitmap) {
        setBitmapScale(bitmap, 0);
    }

    // Centred at scale times the view's width (0: its own size) once the view has its size
    public void setBitmapScale(Bitmap bitmap, float scale) {
        widthScale = scale;
        placed = false;
        setImageBitmap(bitmap);
    }

    /**
     * Once placed, a new bitmap takes over the current matrix unchanged, even if its size differs.
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        place();
        invalidate();
    }

    private void place() {
        // Returns early before layout (width 0) so onSizeChanged can run it again; placed limits
        // it to one run.
        if (placed || bitmap == null || getWidth() == 0) return;
        // Example: view 1000 px wide, widthScale 0.5, bitmap 250 px wide gives scale 2, so the
        // bitmap is drawn 500 px wide and shifted 250 px to centre it.
        float scale = widthScale > 0 ? getWidth() * widthScale / bitmap.getWidth() : 1;
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2,
                (getHeight() - bitmap.getHeight() * scale) / 2);
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        place();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    public boolean isInEdit() {
        return isInEdit;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setPhotoViewType(PhotoViewType photoViewType) {
        this.photoViewType = photoViewType;
    }

    public void setAutoInEdit(boolean autoInEdit) {
        this.autoInEdit = autoInEdit;
    }

    // The bitmap's corners in the view (top left, top right, bottom right, bottom left), then its centre
    private float[] corners() {
        // Built fresh from the current matrix on each call, so it follows rotation and scale;
        // pairs 0-7 are the corners as x,y and 8-9 the centre.
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float[] points = {0, 0, w, 0, w, h, 0, h, w / 2, h / 2};
        matrix.mapPoints(points);
        return points;
    }

    private boolean near(float[] points, int i, float x, float y) {
        // Distance is in view pixels, so the touch area stays the same size however the layer is
        // scaled.
        return Math.hypot(x - points[i], y - points[i + 1]) <= radius;
    }

    private boolean contains(float x, float y) {
        // Maps the touch back into bitmap space, so the test stays exact for a rotated layer,
        // where a bounding box would take in the empty corners.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, matrix, null);
        if (!isInEdit) return;
        float[] p = corners();
        paint.setColor(Color.WHITE);
        // (i + 2) % 8 wraps the last corner back to the first, so i = 6 closes the frame from
        // bottom left to top left.
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], paint);
        }
        paint.setColor(Color.DKGRAY);
        // Only the first three corners get a disc; the bottom left corner has no control.
        for (int i = 0; i < 6; i += 2) {
            canvas.drawCircle(p[i], p[i + 1], radius, paint);
        }
        float r = radius / 2;
        paint.setColor(Color.WHITE);
        // delete: a cross
        canvas.drawLine(p[0] - r, p[1] - r, p[0] + r, p[1] + r, paint);
        canvas.drawLine(p[0] - r, p[1] + r, p[0] + r, p[1] - r, paint);
        // top/bottom: an up and down arrow
        canvas.drawLine(p[2], p[3] - r, p[2], p[3] + r, paint);
        canvas.drawLine(p[2] - r / 2, p[3] - r / 2, p[2], p[3] - r, paint);
        canvas.drawLine(p[2] + r / 2, p[3] - r / 2, p[2], p[3] - r, paint);
        canvas.drawLine(p[2] - r / 2, p[3] + r / 2, p[2], p[3] + r, paint);
        canvas.drawLine(p[2] + r / 2, p[3] + r / 2, p[2], p[3] + r, paint);
        // scale and rotate: a ring
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(p[4], p[5], r, paint);
        // Back to FILL, so the next draw's discs are filled again.
        paint.setStyle(Paint.Style.FILL);
    }

    // A touch outside the bitmap and its controls is left to the views below
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a bitmap nothing is consumed, and touches fall through to the views below.
        if (bitmap == null) return false;
        float x = event.getX(), y = event.getY();
        // Taken before this event changes the matrix, so scaling and rotating use the centre as it
        // was at the previous event.
        float[] p = corners();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = NONE;
                // Controls are tested only in edit and before the body, so a tap on a control that
                // overlaps the bitmap goes to the control.
                if (isInEdit && near(p, 0, x, y)) {
                    isDeleted = true;
                    operationListener.onDeleteClick();
                } else if (isInEdit && near(p, 2, x, y)) {
                    operationListener.onTopClick(this);
                } else if (isInEdit && near(p, 4, x, y)) {
                    mode = SCALE_ROTATE;
                } else if (contains(x, y)) {
                    mode = MOVE;
                    operationListener.onEditClick(this);
                    layerChangeListener.onSelectedChanged(this);
                } else {
                    // Not consuming ACTION_DOWN means this view gets no further events of the
                    // gesture.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == SCALE_ROTATE) {
                    // about the centre, by how the finger's distance and angle to it change
                    float scale = (float) (Math.hypot(x - p[8], y - p[9]) / Math.hypot(lastX - p[8], lastY - p[9]));
                    matrix.postScale(scale, scale, p[8], p[9]);
                    matrix.postRotate((float) Math.toDegrees(Math.atan2(y - p[9], x - p[8])
                            - Math.atan2(lastY - p[9], lastX - p[8])), p[8], p[9]);
                }
                invalidate();
                break;
            // ACTION_POINTER_DOWN lands here too, so a second finger ends a drag or scale.
            default:
                mode = NONE;
        }
        // Saved on every event, including the down, so the first move measures from the touch-down
        // point.
        lastX = x;
        lastY = y;
        return true;
    }
}
