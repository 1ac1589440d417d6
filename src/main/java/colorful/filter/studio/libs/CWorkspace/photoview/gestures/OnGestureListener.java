/*
 * Callbacks for drag deltas, a fling's start point and velocities, and a scale factor about a
 * focus point.
 */
package colorful.filter.studio.libs.CWorkspace.photoview.gestures;

/**
 * Generic gestures listener
 */
public interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
