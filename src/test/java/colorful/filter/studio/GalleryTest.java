/*
 * Drives the gallery screen under Robolectric. Empty files with set modification times are written
 * into the editor's works folder, the activity is built, and its RecyclerView is forced through a
 * fixed measure and layout so that item views exist to click. The tests check that works are
 * listed newest first and that the path handed to share is the tapped one. They also check that
 * delete mode removes a file and shows the empty view once the list is empty, and that a null
 * external files directory also shows the empty view.
 */
package colorful.filter.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import colorful.filter.studio.activities.FilterActivity;
import colorful.filter.studio.activities.GalleryActivity;
import colorful.filter.studio.activities.ShareActivity;
import colorful.filter.studio.helpers.SingletonHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    // My works while shared storage is unmounted
    public static class NoStorage extends GalleryActivity {
        /**
         * Returning null reports that no external files directory is available; the third test
         * expects the empty view under this override.
         */
        @Override
        public File getExternalFilesDir(String type) {
            return null;
        }
    }

    /**
     * Creates an empty file in the works folder and stamps its modification time, so ordering
     * depends on the modified argument and not on creation order; mkdirs is needed because the
     * folder may not exist yet in a fresh sandbox.
     */
    private static File work(String name, long modified) throws Exception {
        File folder = FilterActivity.getWorksFolder(RuntimeEnvironment.getApplication());
        folder.mkdirs();
        File file = new File(folder, name);
        // Opening and closing the stream leaves a zero-byte file, which is enough for it to be
        // listed.
        new FileOutputStream(file).close();
        // For example, old.png at 1,000,000 ms and new.png at 2,000,000 ms makes new.png the newer
        // work.
        file.setLastModified(modified);
        return file;
    }

    /**
     * Runs pending main-looper work so the adapter reflects current data, then measures and lays
     * the list out at 320 by 2000 pixels; without a layout, findViewHolderForAdapterPosition
     * returns null and the clicks that follow would throw.
     */
    private static RecyclerView list(GalleryActivity gallery) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = (RecyclerView) gallery.findViewById(R.id.rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 320, 2000);
        return rv;
    }

    @Test
    public void listsWorksNewestFirstAndOpensOneInShare() throws Exception {
        work("old.png", 1_000_000L);
        File newest = work("new.png", 2_000_000L);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // Creating the gallery is expected to register it in SingletonHelper.
        assertEquals(gallery, SingletonHelper.getInstance().activityGallery);
        assertEquals(View.GONE, gallery.findViewById(R.id.rlEmpty).getVisibility());

        RecyclerView rv = list(gallery);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Position 0 must hold the newer file, because the started intent's imagePath is compared
        // with new.png's path.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivPhoto).performClick();
        Intent share = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(newest.getPath(), share.getStringExtra("imagePath"));
    }

    @Test
    public void deleteModeDeletesAWorkUntilNoneIsLeft() throws Exception {
        File only = work("only.png", 1_000_000L);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // The clicked view is passed as null; delete mode is expected to show a delete control on
        // each item.
        gallery.onDeleteModeClick(null);
        View delete = list(gallery).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewDelete);
        assertEquals(View.VISIBLE, delete.getVisibility());

        // Deleting the only work must remove the file from disk and empty the adapter, which is
        // what makes rlEmpty visible.
        delete.performClick();
        assertFalse(only.exists());
        assertEquals(0, list(gallery).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.rlEmpty).getVisibility());

        gallery.onBackClick(null);
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void withoutStorageShowsNoWorks() {
        GalleryActivity gallery = Robolectric.buildActivity(NoStorage.class).setup().get();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.rlEmpty).getVisibility());
    }
}
