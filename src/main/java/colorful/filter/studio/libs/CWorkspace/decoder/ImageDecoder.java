/*
 * Contract for decoding the whole image behind a Uri into one Bitmap; any exception may propagate.
 */
package colorful.filter.studio.libs.CWorkspace.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public interface ImageDecoder {

    Bitmap decode(Context context, Uri uri) throws Exception;

}
