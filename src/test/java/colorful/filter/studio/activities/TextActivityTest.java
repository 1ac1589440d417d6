/*
 * Robolectric tests, run with native graphics, of the screen for adding styled text to the editor.
 * The first test opens TextActivity from the editor's mirror-text button. It types text, picks a
 * font, turns on bold, italic and underline, and picks red through the colour dialog. It then
 * checks that Done hands the editor a red-bearing bitmap and a new layer, while Cancel, or Done
 * with nothing typed, only finish. The second test checks that the style toggles survive a font
 * change and switch off one at a time.
 */
package colorful.filter.studio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import colorful.filter.studio.R;
import colorful.filter.studio.databinding.ActivityTextBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextActivityTest {

    // The editor, recording the bitmap it is handed
    public static class Editor extends FilterActivity {
        /**
         * The last bitmap handed to onResultTextBitmap, or null until one arrives.
         */
        Bitmap text;

        @Override
        public void onResultTextBitmap(Bitmap textBitmap) {
            text = textBitmap;
            // Passing the bitmap on keeps FilterActivity's own handling, so the layer checks below
            // see what the real editor does with it.
            super.onResultTextBitmap(textBitmap);
        }
    }

    /**
     * Looks up the binding that owns the editText view, which gives the tests typed access to the
     * screen's views.
     */
    static ActivityTextBinding binding(TextActivity activity) {
        return DataBindingUtil.findBinding(activity.findViewById(R.id.editText));
    }

    @Test
    public void doneAddsTheStyledTextAsALayerAndCancelOrEmptyDoneOnlyClose() throws Exception {
        Editor editor = EditorTest.startEditor(Editor.class, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));

        // Neither close path may add a layer: Cancel, and Done with no text typed, must just
        // finish.
        TextActivity cancelled = Robolectric.buildActivity(TextActivity.class).setup().get();
        binding(cancelled).tvCancel.performClick();
        TextActivity empty = Robolectric.buildActivity(TextActivity.class).setup().get();
        binding(empty).AviaryAppCompatButtonDone.performClick();
        assertTrue(cancelled.isFinishing() && empty.isFinishing());
        assertNull(editor.getWorkspacePhotoView().getCurrentLayer());

        // Robolectric only records the started intent, so it is read back and replayed to build
        // the TextActivity the editor asked for.
        editor.findViewById(R.id.button_mirror_text).performClick();
        Intent open = shadowOf(editor).getNextStartedActivity();
        assertEquals(TextActivity.class.getName(), open.getComponent().getClassName());
        TextActivity activity = Robolectric.buildActivity(TextActivity.class, open).setup().get();
        ActivityTextBinding b = binding(activity);
        b.editText.setText("Hello");
        // Index 1 of the font spinner is DejaVuSerif, and the selection is delivered through the
        // main looper, hence the idle before the typeface is checked.
        assertEquals("DejaVuSerif", b.spinner.getItemAtPosition(1));
        b.spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The edit field must hold the very Typeface object kept at the same index of
        // listTypeface, not an equal copy.
        assertSame(activity.listTypeface.get(1), b.editText.getTypeface());
        b.ivBold.performClick();
        b.ivItalic.performClick();
        b.ivUnderline.performClick();

        b.ivColor.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) ((ShadowAlertDialog) shadowOf(dialog)).getView();
        // A touch at x=1 lands in column 0 of the stub picker's hue row, which is hue 0; the
        // positive button then passes the selected colour back.
        content.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, b.editText.getCurrentTextColor());

        b.AviaryAppCompatButtonDone.performClick();
        assertTrue(activity.isFinishing());
        assertNotNull(editor.getWorkspacePhotoView().getCurrentLayer());
        // The result is shorter than the edit field, so it was cut down around the text, and a red
        // pixel shows that the chosen colour reached the render.
        int w = editor.text.getWidth(), h = editor.text.getHeight();
        assertTrue(h < b.editText.getHeight());
        int[] pixels = new int[w * h];
        editor.text.getPixels(pixels, 0, w, 0, 0, w, h);
        assertTrue(IntStream.of(pixels).anyMatch(p -> p == Color.RED));
    }

    @Test
    public void styleTogglesSetTypefaceAndUnderline() {
        TextActivity activity = Robolectric.buildActivity(TextActivity.class).setup().get();
        ActivityTextBinding b = binding(activity);
        b.ivBold.performClick();
        b.ivItalic.performClick();
        b.ivUnderline.performClick();
        // The style bits stack, so bold plus italic gives BOLD_ITALIC.
        assertEquals(Typeface.BOLD_ITALIC, b.editText.getTypeface().getStyle());
        // Changing the font must reapply the current style and underline rather than reset them.
        b.spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Typeface.BOLD_ITALIC, b.editText.getTypeface().getStyle());
        assertTrue((b.editText.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        // Each toggle clears only its own bit and leaves the other in place.
        b.ivBold.performClick();
        assertEquals(Typeface.ITALIC, b.editText.getTypeface().getStyle());
        b.ivItalic.performClick();
        b.ivUnderline.performClick();
        assertEquals(Typeface.NORMAL, b.editText.getTypeface().getStyle());
        assertFalse((b.editText.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
    }
}
