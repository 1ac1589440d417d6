/*
 * A plain ViewFlipper subclass with constructors for code and for XML inflation; it adds no
 * behaviour.
 */
package colorful.filter.studio.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class CustomViewFlipper extends ViewFlipper {

    public CustomViewFlipper(Context context) {
        super(context);
    }

    public CustomViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
