/*
 * Checks that BitmapHelper.CropBitmapTransparency cuts a bitmap down to the smallest rectangle
 * that holds every pixel with nonzero alpha.
 */
package colorful.filter.studio.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapHelperTest {

    @Test
    public void cropKeepsTheBoundsOfTheOpaquePixels() {
        Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        // A bitmap with no visible pixel has nothing to crop to and comes back as the same object.
        assertSame(bitmap, BitmapHelper.CropBitmapTransparency(bitmap));
        bitmap.setPixel(3, 2, Color.RED);
        // Alpha 1 is the faintest visible value and still counts. With x from 3 to 12 and y from 2
        // to 7, the crop is 10 by 6, which moves (3,2) to (0,0), (5,4) to (2,2) and (12,7) to
        // (9,5).
        bitmap.setPixel(12, 7, 0x01000000);
        bitmap.setPixel(5, 4, Color.BLUE);
        Bitmap cropped = BitmapHelper.CropBitmapTransparency(bitmap);
        assertEquals(10, cropped.getWidth());
        assertEquals(6, cropped.getHeight());
        assertEquals(Color.RED, cropped.getPixel(0, 0));
        assertEquals(Color.BLUE, cropped.getPixel(2, 2));
        assertEquals(0x01000000, cropped.getPixel(9, 5));
    }
}
