/*
 * Captures a view as a bitmap and trims fully transparent margins from a bitmap.
 */
package colorful.filter.studio.helpers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class BitmapHelper {

    public static Bitmap getViewBitmap(View view) {
        // The view must be laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    // The smallest part of the bitmap that holds all its non-transparent pixels.
    public static Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        // Starts from an empty box that each visible pixel widens; visible pixels at (3,2) and
        // (5,7) give a 3x6 crop from (3,2).
        int minX = width, minY = height, maxX = -1, maxY = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (((sourceBitmap.getPixel(x, y) >> 24) & 0xff) > 0) {
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        // No visible pixel leaves maxX at -1, and the source itself comes back, not a copy.
        if (maxX < 0) {
            return sourceBitmap;
        }
        return Bitmap.createBitmap(sourceBitmap, minX, minY, maxX - minX + 1, maxY - minY + 1);
    }
}
