/*
 * Contract for decoding parts of an image: init takes a Uri and returns a Point, decodeRegion
 * returns one Rect at a sample size, isReady reports state, and recycle releases it.
 */
package colorful.filter.studio.libs.CWorkspace.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

public interface ImageRegionDecoder {

    Point init(Context context, Uri uri) throws Exception;

    Bitmap decodeRegion(Rect rect, int sampleSize);

    boolean isReady();

    void recycle();

}
