/*
 * Contract that consumes MotionEvents, reports whether scaling is under way, and passes recognized
 * gestures to one OnGestureListener.
 */
package colorful.filter.studio.libs.CWorkspace.photoview.gestures;

import android.view.MotionEvent;

/**
 * Interface for a gestures detector
 */
public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);

}
