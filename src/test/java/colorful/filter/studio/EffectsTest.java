/*
 * Drives the editor through its footer buttons under Robolectric with native graphics and checks
 * the workspace's main photo, frame layer and overlay layer. Each test starts from a 16x16
 * gradient photo opened in the @Before step. Helpers click a button, take the panel's RecyclerView
 * from the fragment container, scroll to an item and click it, then idle the main looper so posted
 * work ends before any assertion.
 */
package colorful.filter.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import colorful.filter.studio.activities.EditorTest;
import colorful.filter.studio.activities.FilterActivity;
import colorful.filter.studio.helpers.ResourceHelper;
import colorful.filter.studio.helpers.SingletonHelper;
import colorful.filter.studio.libs.CWorkspace.WorkspacePhotoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// The editor's effect panels, from the footer buttons to the photo and its layers.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsTest {

    private FilterActivity activity;
    private WorkspacePhotoView workspace;

    @Before
    public void openEditor() throws Exception {
        Bitmap photo = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 256; i++) {
            // Every pixel differs, since blue falls with i; i = 17 gives (16, 16, 238). Distinct
            // effects therefore give distinct hashes.
            photo.setPixel(i % 16, i / 16, Color.rgb(i % 16 * 16, i / 16 * 16, 255 - i));
        }
        activity = EditorTest.startEditor(FilterActivity.class, photo);
        workspace = activity.getWorkspacePhotoView();
    }

    @Test
    public void fxListGivesTwentyTwoDistinctPhotosAndNoneRestoresTheOriginal() {
        Bitmap original = activity.getBitmap().copy(Bitmap.Config.ARGB_8888, false);
        RecyclerView list = open(R.id.button_mirror_effect);
        // Item 0 is the no-effect choice, followed by the 22 effects.
        assertEquals(23, list.getAdapter().getItemCount());
        Set<Integer> photos = new HashSet<>();
        photos.add(hash(original));
        for (int i = 1; i <= 22; i++) {
            choose(list, i);
            // add returns false for a repeat, so each effect must differ from the original and
            // from every earlier effect.
            assertTrue("effect " + i, photos.add(hash(shown())));
        }
        choose(list, 0);
        // Choosing item 0 must restore the exact original pixels, not an approximation.
        assertTrue(original.sameAs(shown()));
    }

    @Test
    public void texturesBlendByTheModeInTheirNameAndBordersGoToTheFrameLayer() {
        // Sampled before any texture is chosen, as the base for both blend checks.
        int before = activity.getBitmap().getPixel(100, 100);
        List<String> textures = SingletonHelper.getInstance().getListTexturesAsset();
        RecyclerView list = open(R.id.button_mirror_3d);
        // Positions are looked up by file name, so the order of the asset list does not matter.
        choose(list, textures.indexOf("home/textures/t1_screen.png"));
        assertBlend(before, Color.rgb(64, 128, 192), true, shown().getPixel(100, 100));
        choose(list, textures.indexOf("home/textures/t2_multiply.png"));
        assertBlend(before, Color.rgb(128, 192, 64), false, shown().getPixel(100, 100));

        list = open(R.id.button_mirror_frame);
        choose(list, 2);
        String border = SingletonHelper.getInstance().getListBordersAsset().get(2);
        ImageView frame = workspace.getFrame();
        assertEquals(ResourceHelper.getBitmapFromAsset(activity, border).getPixel(0, 0),
                ((BitmapDrawable) frame.getDrawable()).getBitmap().getPixel(0, 0));
        // The frame is sized to the workspace's width.
        assertEquals(workspace.getWidth(), frame.getLayoutParams().width);
        choose(list, 0);
        // Item 0 clears the frame: the drawable stays a BitmapDrawable, but with no bitmap.
        assertNull(((BitmapDrawable) frame.getDrawable()).getBitmap());
    }

    @Test
    public void packItemFillsTheOverlayLayerAndTheSeekbarSetsItsAlpha() {
        RecyclerView list = openPack(open(R.id.button_mirror), "classic");
        choose(list, 1);
        ImageView overlay = workspace.getOverlayLayer();
        Bitmap image = ((BitmapDrawable) overlay.getDrawable()).getBitmap();
        String data = ResourceHelper.getListFilesAndFolders(activity, "filters/classic/data").get(0);
        // Compares a single pixel: (5,5) of the overlay against (0,0) of the first file under the
        // pack's data folder.
        assertEquals(ResourceHelper.getBitmapFromAsset(activity, data).getPixel(0, 0), image.getPixel(5, 5));
        // Full opacity before the seek bar is touched.
        assertEquals(255, overlay.getImageAlpha());

        SeekBar seekBar = (SeekBar) activity.findViewById(R.id.seekbar_transparent);
        // A key press moves the seek bar by its key step and fires its listener as a user change
        // would.
        seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(seekBar.getProgress(), overlay.getImageAlpha());
        choose(list, 2); // the pack keeps its value
        assertEquals(seekBar.getProgress(), overlay.getImageAlpha());
        choose(list, 0);
        // As with the frame, item 0 leaves a BitmapDrawable without a bitmap.
        assertNull(((BitmapDrawable) overlay.getDrawable()).getBitmap());
    }

    @Test
    public void storagePacksComeFirstAndEachPackKeepsItsChoice() throws Exception {
        File pack = new File(activity.getExternalFilesDir(null), "filters/mine");
        // Copies the vivid pack's icon, data and demo files into app storage, so filters/mine
        // becomes a storage pack.
        for (String name : new String[]{"icon", "data/1.png", "demo/1.png"}) {
            new File(pack, name).getParentFile().mkdirs();
            Files.copy(activity.getAssets().open("filters/vivid/" + name), new File(pack, name).toPath());
        }
        RecyclerView list = open(R.id.button_mirror);
        // Three packs in the list, with the storage pack at position 0.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("mine", name(list, 0));
        choose(openPack(list, "mine"), 1);
        Bitmap image = ((BitmapDrawable) workspace.getOverlayLayer().getDrawable()).getBitmap();
        assertEquals(Color.rgb(220, 40, 160), image.getPixel(5, 5));

        choose(openPack(reopenPacks(), "classic"), 2);
        // Reopening the panel must keep classic's choice of item 2 and mine's earlier choice of
        // item 1, each on its own.
        assertSelected(openPack(reopenPacks(), "classic"), 2);
        assertSelected(openPack(reopenPacks(), "mine"), 1);
    }

    private RecyclerView open(int buttonId) {
        // The idle lets the panel's fragment commit, and the fragment's root view must be the
        // RecyclerView itself.
        activity.findViewById(buttonId).performClick();
        idle();
        return (RecyclerView) activity.getSupportFragmentManager()
                .findFragmentById(R.id.mirror_effect_fragment_container).getView();
    }

    // A click on the open panel's button closes it
    private RecyclerView reopenPacks() {
        activity.findViewById(R.id.button_mirror).performClick();
        // After the closing click, open shows the pack list again.
        return open(R.id.button_mirror);
    }

    private RecyclerView openPack(RecyclerView list, String name) {
        int i = 0;
        // Matches laid-out children only, so the pack must be visible; a missing name makes
        // getChildAt return null and ends in a NullPointerException, not a failed assertion.
        while (!name.equals(name(list, i))) {
            i++;
        }
        list.getChildAt(i).performClick();
        idle();
        return list;
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.filterName)).getText().toString();
    }

    private void choose(RecyclerView list, int position) {
        // Scrolling and idling bind the item first; findViewHolderForAdapterPosition returns null
        // for an unbound position.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private void assertSelected(RecyclerView list, int position) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Every item must have a ColorDrawable background, or the cast fails.
            int color = ((ColorDrawable) list.findViewHolderForAdapterPosition(i).itemView.getBackground()).getColor();
            // Exactly one item, the chosen one, carries the primary colour.
            assertEquals(i == position, color == activity.getResources().getColor(R.color.primary));
        }
    }

    private Bitmap shown() {
        return workspace.getMainPhotoView().getBitmap();
    }

    /**
     * Equal pixels always give equal hashes; different pixels almost always give different ones.
     */
    private static int hash(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Arrays.hashCode(pixels);
    }

    // Screen: s + t - s*t; multiply: s*t (per channel, 0..255)
    private static void assertBlend(int photo, int texture, boolean screen, int actual) {
        // Shifts 0, 8 and 16 check blue, green and red; alpha is not checked.
        for (int shift = 0; shift <= 16; shift += 8) {
            int s = photo >> shift & 255, t = texture >> shift & 255;
            // Example: s = 100 and t = 64 give 139 for screen; s = 100 and t = 128 give 50 for
            // multiply. A difference of up to 2 is allowed.
            int expected = screen ? s + t - s * t / 255 : s * t / 255;
            assertEquals(expected, actual >> shift & 255, 2);
        }
    }

    private static void idle() {
        // Runs every task already posted to the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
