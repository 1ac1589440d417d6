/*
 * Editing panel inside FilterActivity: a horizontal RecyclerView whose adapter showPanel swaps for
 * each footer button. For FX, overlay and texture picks, the index is remembered and the photo is
 * rebuilt from the activity's original bitmap. The colour matrix is applied first, then the
 * overlay in SCREEN mode, then the texture in its listed mode, and the result replaces the main
 * layer. Border picks go to the workspace's frame layer instead. Filter packs keep per-pack
 * settings in filterParams; a chosen filter's images are composed into an overlay layer whose
 * strength setFilterValue sets from the seek bar.
 */
package colorful.filter.studio.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import colorful.filter.studio.R;
import colorful.filter.studio.activities.FilterActivity;
import colorful.filter.studio.adapter.EffectAdapter;
import colorful.filter.studio.adapter.FilterAdapter;
import colorful.filter.studio.adapter.FilterTypeAdapter;
import colorful.filter.studio.helpers.ResourceHelper;
import colorful.filter.studio.helpers.SingletonHelper;
import colorful.filter.studio.libs.CWorkspace.WorkspacePhotoView;
import colorful.filter.studio.objects.FilterParamObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class EffectFragment extends Fragment {

    // The FX list: colour matrices (rows R, G, B, A: r g b a offset) for positions 1..22
    private static final float[][] FX = {
            {.393f, .769f, .189f, 0, 0, .349f, .686f, .168f, 0, 0, .272f, .534f, .131f, 0, 0, 0, 0, 0, 1, 0}, // sepia
            {.299f, .587f, .114f, 0, 0, .299f, .587f, .114f, 0, 0, .299f, .587f, .114f, 0, 0, 0, 0, 0, 1, 0}, // greyscale
            {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}, // invert
            {1.2f, 0, 0, 0, 10, 0, 1, 0, 0, 0, 0, 0, .8f, 0, 0, 0, 0, 0, 1, 0}, // warm
            {.8f, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1.2f, 0, 10, 0, 0, 0, 1, 0}, // cool
            {1, 0, 0, 0, 40, 0, 1, 0, 0, 40, 0, 0, 1, 0, 40, 0, 0, 0, 1, 0}, // bright
            {.7f, 0, 0, 0, 0, 0, .7f, 0, 0, 0, 0, 0, .7f, 0, 0, 0, 0, 0, 1, 0}, // dark
            {1.5f, 0, 0, 0, -64, 0, 1.5f, 0, 0, -64, 0, 0, 1.5f, 0, -64, 0, 0, 0, 1, 0}, // contrast
            {.6f, 0, 0, 0, 51, 0, .6f, 0, 0, 51, 0, 0, .6f, 0, 51, 0, 0, 0, 1, 0}, // soft
            {0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0}, // swap red and blue
            {0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0}, // rotate channels
            {1.438f, -.062f, -.062f, 0, -8, -.122f, 1.378f, -.122f, 0, 13, -.016f, -.016f, 1.483f, 0, -5, 0, 0, 0, 1, 0}, // polaroid
            {1.128f, -.397f, -.04f, 0, 64, -.164f, 1.084f, -.055f, 0, 25, -.168f, -.56f, 1.601f, 0, 36, 0, 0, 0, 1, 0}, // vintage
            {1.913f, -.855f, -.092f, 0, 12, -.309f, 1.767f, -.439f, 0, -70, -.232f, -.75f, 1.983f, 0, 31, 0, 0, 0, 1, 0}, // technicolor
            {.6f, .345f, -.27f, 0, 47, -.038f, .861f, .15f, 0, -37, .241f, -.074f, .45f, 0, -8, 0, 0, 0, 1, 0}, // brownie
            {1, 0, 0, 0, 50, 0, .8f, 0, 0, 0, 0, 0, .9f, 0, 20, 0, 0, 0, 1, 0}, // rose
            {.6f, 0, 0, 0, 0, 0, 1, 0, 0, 40, 0, 0, .6f, 0, 0, 0, 0, 0, 1, 0}, // lime
            {0, 0, 0, 0, 0, .3f, .6f, .1f, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0}, // night vision
            {.1f, .2f, .05f, 0, 0, .2f, .4f, .1f, 0, 0, .3f, .6f, .1f, 0, 40, 0, 0, 0, 1, 0}, // blue tone
            {1.6f, -.3f, -.3f, 0, 0, -.3f, 1.6f, -.3f, 0, 0, -.3f, -.3f, 1.6f, 0, 0, 0, 0, 0, 1, 0}, // vivid
            {.8f, .1f, .1f, 0, 20, .1f, .8f, .1f, 0, 20, .1f, .1f, .8f, 0, 20, 0, 0, 0, 1, 0}, // faded
            {-.299f, -.587f, -.114f, 0, 255, -.299f, -.587f, -.114f, 0, 255, -.299f, -.587f, -.114f, 0, 255, 0, 0, 0, 1, 0}, // negative grey
    };

    private RecyclerView recyclerView;
    /**
     * All three indices start at 0, so the first pick of one kind combines with index 0 for the
     * other two; setFilterCopy treats 0 as no colour filter.
     */
    private int fxIndex, overlayIndex, textureIndex;
    private final HashMap<String, FilterParamObject> filterParams = new HashMap<>();
    /**
     * Name of the last pack opened; null until showFilters runs.
     */
    private String currentFilter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        return recyclerView;
    }

    public void showPanel(int buttonId) {
        Context context = getContext();
        if (buttonId == R.id.button_mirror) {
            // Entries that are not directories are dropped, so only pack folders from app storage
            // reach the adapter, next to the asset list.
            ArrayList<File> packFolders = ResourceHelper.getResFiles(new File(context.getExternalFilesDir(null), "filters").getPath());
            for (Iterator<File> it = packFolders.iterator(); it.hasNext(); )
                if (!it.next().isDirectory()) it.remove();
            recyclerView.setAdapter(new FilterTypeAdapter(context, this, packFolders,
                    ResourceHelper.getListFilesAndFolders(context, "filters")));
            return;
        }
        // Maps the button id to the adapter type; any other id, including the effect button, falls
        // back to FX.
        EffectAdapter.TypeAdapter type = buttonId == R.id.button_mirror_frame ? EffectAdapter.TypeAdapter.Border
                : buttonId == R.id.button_mirror_adj ? EffectAdapter.TypeAdapter.Overlay
                : buttonId == R.id.button_mirror_3d ? EffectAdapter.TypeAdapter.Texture : EffectAdapter.TypeAdapter.FX;
        EffectAdapter adapter = new EffectAdapter(false, type, this, index -> onEffectChosen(type, index),
                R.color.d_while, R.color.primary, 100);
        adapter.setSelectedIndexChangedListener(index -> {
        });
        recyclerView.setAdapter(adapter);
    }

    private void onEffectChosen(EffectAdapter.TypeAdapter type, int index) {
        FilterActivity activity = (FilterActivity) getActivity();
        WorkspacePhotoView workspace = activity.getWorkspacePhotoView();
        switch (type) {
            case Border:
                // Index 0 clears the frame image. Any other index stretches the border to the
                // workspace size at alpha 255, and the return skips the photo rebuild.
                if (index == 0) {
                    workspace.getFrame().setImageBitmap(null);
                } else {
                    workspace.getFrame(); // makes the frame layer on first use
                    workspace.setFrame(ResourceHelper.getBitmapFromAsset(getContext(),
                            SingletonHelper.getInstance().getListBordersAsset().get(index)),
                            workspace.getWidth(), workspace.getHeight(), 255);
                }
                return;
            case FX:
                fxIndex = index;
                break;
            case Overlay:
                overlayIndex = index;
                break;
            case Texture:
                textureIndex = index;
                break;
        }
        // Starting from activity.getBitmap(), the untouched scaled original, keeps effects from
        // stacking: picking FX 3 and then FX 5 gives FX 5 alone, plus the current overlay and
        // texture.
        Bitmap photo = setFilterCopy(fxIndex, activity.getBitmap());
        photo = pipelineCopy(photo, overlayIndex);
        photo = filterMultiplyCopy(photo, textureIndex);
        workspace.getMainPhotoView().setBitmap(photo);
    }

    public void setFilterValue(int value) {
        if (currentFilter != null) {
            // showFilters always creates the entry before setting currentFilter, so the lookup
            // finds one; storing the value lets a reopened pack keep its strength.
            filterParams.get(currentFilter).setValue(value);
        }
        ((FilterActivity) getActivity()).getWorkspacePhotoView().getOverlayLayer().setAlpha(value);
    }

    public Bitmap setFilterCopy(int position, Bitmap bitmap) {
        if (position == 0) {
            // Index 0 still returns a new mutable ARGB_8888 copy, so callers always get a bitmap
            // they can draw on without touching the input.
            return bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        Bitmap copy = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // The paint runs every source pixel through the matrix as it is drawn into the fresh
        // bitmap of the same size.
        paint.setColorFilter(new ColorMatrixColorFilter(FX[position - 1]));
        new Canvas(copy).drawBitmap(bitmap, 0, 0, paint);
        return copy;
    }

    public Bitmap setBorderCopy(Bitmap bitmap, int position) {
        // SRC_OVER lets opaque border pixels cover the photo while transparent ones leave it
        // showing.
        return blendCopy(bitmap, SingletonHelper.getInstance().getListBordersAsset().get(position), PorterDuff.Mode.SRC_OVER);
    }

    public Bitmap pipelineCopy(Bitmap bitmap, int position) {
        return blendCopy(bitmap, SingletonHelper.getInstance().getListOverlaysAsset().get(position), PorterDuff.Mode.SCREEN);
    }

    public Bitmap filterMultiplyCopy(Bitmap bitmap, int position) {
        String texture = SingletonHelper.getInstance().getListTexturesAsset().get(position);
        Integer mode = SingletonHelper.getInstance().getListTexturesModeAsset().get(position);
        // Any mode other than the three listed constants falls back to SRC_OVER.
        return blendCopy(bitmap, texture, mode.equals(SingletonHelper.MODE_OVERLAY) ? PorterDuff.Mode.OVERLAY
                : mode.equals(SingletonHelper.MODE_SCREEN) ? PorterDuff.Mode.SCREEN
                : mode.equals(SingletonHelper.MODE_MULTIPLY) ? PorterDuff.Mode.MULTIPLY : PorterDuff.Mode.SRC_OVER);
    }

    // A copy of the bitmap with the asset image stretched over it in the given mode (no asset: a plain copy)
    private Bitmap blendCopy(Bitmap bitmap, String asset, PorterDuff.Mode mode) {
        // Copying first leaves the caller's bitmap unchanged.
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawOver(copy, ResourceHelper.getBitmapFromAsset(getContext(), asset), mode);
        return copy;
    }

    private static void drawOver(Bitmap target, Bitmap image, PorterDuff.Mode mode) {
        // A missing image leaves the target as it was.
        if (image == null) {
            return;
        }
        // Bitmap filtering smooths the stretch; a null mode leaves the paint's default SRC_OVER
        // drawing.
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        if (mode != null) {
            paint.setXfermode(new PorterDuffXfermode(mode));
        }
        // A null source rect takes the whole image, and the destination covers the target, so the
        // image is stretched to the target size whatever its aspect ratio.
        new Canvas(target).drawBitmap(image, null, new Rect(0, 0, target.getWidth(), target.getHeight()), paint);
    }

    public void onFilterClick(File filter) {
        showFilters(filter, filter.getName());
    }

    public void onFilterClick(String filter) {
        showFilters(filter, filter);
    }

    /**
     * pack is either a storage folder or an asset pack name and is handed on to FilterAdapter
     * unchanged. The settings object is created once per name and reused on later visits.
     */
    private void showFilters(Object pack, String name) {
        currentFilter = name;
        if (!filterParams.containsKey(name)) {
            FilterParamObject param = new FilterParamObject();
            param.setFilterName(name);
            filterParams.put(name, param);
        }
        recyclerView.setAdapter(new FilterAdapter(getContext(), this, pack, filterParams.get(name)));
    }

    public void onFilterSelected(String filterName, String file, String file2, String file3, int position, PorterDuff.Mode mode) {
        FilterParamObject param = filterParams.get(filterName);
        // Only the files, position and mode change; the stored strength value is kept.
        param.update(file, file2, file3, position, param.getValue(), mode);
        WorkspacePhotoView workspace = ((FilterActivity) getActivity()).getWorkspacePhotoView();
        Bitmap overlay = null;
        // For a position above 0 the overlay starts as a transparent bitmap of workspace size: the
        // first image is drawn normally and the second and third are blended in the given mode.
        // Position 0 passes a null overlay.
        if (position > 0) {
            overlay = Bitmap.createBitmap(workspace.getWidth(), workspace.getHeight(), Bitmap.Config.ARGB_8888);
            drawOver(overlay, loadImage(file), null);
            drawOver(overlay, loadImage(file2), mode);
            drawOver(overlay, loadImage(file3), mode);
        }
        // Using the stored value means switching filters within a pack keeps the strength already
        // set.
        workspace.setOverlay(overlay, workspace.getWidth(), workspace.getHeight(), param.getValue());
    }

    // Storage packs give file paths, asset packs give paths inside the assets
    private Bitmap loadImage(String path) {
        // A null path also goes to the asset loader.
        if (path == null || !path.startsWith("/")) {
            return ResourceHelper.getBitmapFromAsset(getContext(), path);
        }
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // A read failure gives null, which drawOver skips.
            return null;
        }
    }
}
