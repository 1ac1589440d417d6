package colorful.filter.studio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import colorful.filter.studio.R;
import colorful.filter.studio.libs.CWorkspace.PhotoView;
import colorful.filter.studio.libs.CWorkspace.WorkspacePhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerLayersTest {

    // A press at the first point, moves through the others, a release at the last
    private static void touch(View view, float... xy) {
        // Takes x,y pairs and needs at least one pair. last is the index of the final pair; a
        // single pair gives a press and a release at the same point.
        int last = xy.length - 2;
        for (int i = 0; i <= last; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xy[i], xy[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, xy[last], xy[last + 1], 0));
    }

    @Test
    public void stickersBecomeLayersToSelectMoveReorderAndDelete() throws Exception {
        FilterActivity activity = EditorTest.startEditor(Color.GREEN);
        activity.findViewById(R.id.buttonSticker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The pager is the first child of the sticker tools.
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(R.id.view_sticker_tools)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Basic", pager.getAdapter().getPageTitle(0));
        assertEquals("Shapes", pager.getAdapter().getPageTitle(1));

        // the first page's stickers: red, then blue, each centred at half the workspace's width
        RecyclerView stickers = (RecyclerView) pager.getChildAt(1);
        WorkspacePhotoView workspace = activity.getWorkspacePhotoView();
        stickers.getChildAt(0).performClick();
        // Each sticker click adds a layer and makes it the current one.
        PhotoView red = workspace.getCurrentLayer();
        stickers.getChildAt(1).performClick();
        PhotoView blue = workspace.getCurrentLayer();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup layers = (ViewGroup) red.getParent();
        assertSame(layers, blue.getParent());
        assertEquals(3, layers.getChildCount()); // the overlay and two layers
        int width = workspace.getWidth();
        // Each sticker is width/2 square and centred: x is its left edge and y its top. With width
        // 320 and height 400, x is 80, a sticker spans 80 to 240 across, y is (400 - 160) / 2 =
        // 120 and middle is 200.
        float x = width / 4f, y = (workspace.getHeight() - width / 2f) / 2, middle = workspace.getHeight() / 2f;

        // drag blue a quarter right; a tap on no layer releases it, and the seekbar then sets the filter pack's overlay
        touch(workspace, 2 * x, middle, 3 * x, middle);
        // (x, 5) lies above both stickers, so it hits no layer.
        touch(workspace, x, 5);
        assertFalse(blue.isInEdit());
        SeekBar seekBar = (SeekBar) activity.findViewById(R.id.seekbar_transparent);
        // DPAD_LEFT lowers the seekbar by one key step, which gives a progress change without
        // touch.
        seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        // With no layer selected, the seekbar sets the overlay's image alpha and leaves blue fully
        // opaque.
        assertEquals(seekBar.getProgress(), workspace.getOverlayLayer().getImageAlpha());
        assertEquals(1, blue.getAlpha(), 0);

        // a tap where only red lies selects red, and the seekbar sets its opacity
        touch(workspace, x + 10, middle);
        assertSame(red, workspace.getCurrentLayer());
        seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        // Progress maps to layer alpha as progress / 255; for example, 254 gives about 0.996.
        assertEquals(seekBar.getProgress() / 255f, red.getAlpha(), 0.001f);
        assertTrue(red.getAlpha() < 1);

        // red's top/bottom control, just above its top right corner, puts it on top, then at the bottom
        touch(workspace, 3 * x + 4, y - 4);
        // The control toggles: the first tap raises red above blue, the second moves it to index
        // 0.
        assertTrue(layers.indexOfChild(red) > layers.indexOfChild(blue));
        touch(workspace, 3 * x + 4, y - 4);
        assertEquals(0, layers.indexOfChild(red));

        // blue, no longer selected, has no delete control: the tap lands on no layer and releases red;
        // a tap on red selects it again, and its control deletes it
        touch(workspace, 2 * x - 4, y - 4);
        assertFalse(blue.isDeleted());
        assertFalse(red.isInEdit());
        touch(workspace, x + 10, middle);
        touch(workspace, x - 4, y - 4);
        assertTrue(red.isDeleted());
        assertNull(red.getParent());
        assertNull(workspace.getCurrentLayer());

        Bitmap work = workspace.generateBitmap();
        // With width 320, blue now spans 160 to 320, so 310 hits blue. x + 10 lies in red's former
        // place and now shows the green photo.
        assertEquals(Color.BLUE, work.getPixel(width - 10, (int) middle));
        assertEquals(Color.GREEN, work.getPixel((int) x + 10, (int) middle));
    }
}
