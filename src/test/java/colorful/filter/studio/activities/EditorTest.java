/*
 * Tests the filter editor, which opens the photo whose Uri is in SingletonHelper.selectedUri.
 * startEditor writes a bitmap to the cache as PNG, sets that Uri and builds the activity, which
 * gives tests in this package a ready editor. The tests check that saving writes the workspace as
 * drawn and opens share with its path. They also check that saving fails with a toast when there
 * is no external files directory, that a workspace view never laid out and with its drawing cache
 * disabled yields no bitmap, and that an unreadable photo closes the editor.
 */
package colorful.filter.studio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import colorful.filter.studio.R;
import colorful.filter.studio.helpers.SingletonHelper;
import colorful.filter.studio.libs.CWorkspace.WorkspacePhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    // The editor while shared storage is unmounted
    public static class NoStorage extends FilterActivity {
        @Override
        public File getExternalFilesDir(String type) {
            return null;
        }
    }

    // Opens the editor on a 2:1 photo of one colour, as Home does after a pick
    static FilterActivity startEditor(int color) throws Exception {
        // 20 by 10 gives the 2:1 ratio, so fitted to a workspace w wide the photo is w/2 tall.
        Bitmap photo = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        return startEditor(FilterActivity.class, photo);
    }

    /**
     * Overwrites selectedUri and reuses the fixed name photo.png, so each call replaces the
     * previous photo.
     */
    public static <T extends FilterActivity> T startEditor(Class<T> editor, Bitmap photo) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SingletonHelper.getInstance().selectedUri = Uri.fromFile(file);
        T activity = Robolectric.buildActivity(editor).setup().get();
        // Runs anything the editor posted to the main looper during setup before the test touches
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void savesTheFittedPhotoAndOpensShare() throws Exception {
        FilterActivity activity = startEditor(Color.GREEN);
        activity.onSaveClick(null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        Bitmap saved;
        // The saved image is read back from the path handed to share.
        try (FileInputStream in = new FileInputStream(next.getStringExtra("imagePath"))) {
            saved = BitmapFactory.decodeStream(in);
        }
        int width = activity.getWorkspacePhotoView().getWidth();
        int height = activity.getWorkspacePhotoView().getHeight();
        // The saved image is as wide as the workspace view, which shows that the save captures the
        // view and not the 20 by 10 source.
        assertEquals(width, saved.getWidth());
        // the photo fits the width and is centred in the taller workspace
        assertTrue(height > width / 2);
        // For example, in a workspace 320 wide and 480 tall the photo is 320 by 160 and spans rows
        // 160 to 320, so the centre pixel is green and row 1 lies above the photo.
        assertEquals(Color.GREEN, saved.getPixel(width / 2, height / 2));
        assertNotEquals(Color.GREEN, saved.getPixel(width / 2, 1));
    }

    @Test
    public void saveWithoutStorageOrDrawingCacheFails() throws Exception {
        FilterActivity activity = startEditor(NoStorage.class, Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888));
        activity.onSaveClick(null);
        assertEquals(activity.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A fresh view that was never measured, with its drawing cache turned off, must yield no
        // bitmap, and generateBitmap must leave the willNotCacheDrawing setting as it found it.
        WorkspacePhotoView unlaid = new WorkspacePhotoView(activity);
        unlaid.setWillNotCacheDrawing(true);
        assertNull(unlaid.generateBitmap());
        assertTrue(unlaid.willNotCacheDrawing());
    }

    @Test
    public void unreadablePhotoClosesWithToast() {
        // The file does not exist, so loading fails during setup and the editor finishes itself
        // with the no_photo toast.
        SingletonHelper.getInstance().selectedUri = Uri.fromFile(new File("missing.png"));
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.no_photo), ShadowToast.getTextOfLatestToast());
    }
}
