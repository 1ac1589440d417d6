/*
 * Builds a stacked photo-editing canvas: a hidden background image, a MotionView holding the main
 * photo, and above them a container holding an overlay image, an optional frame and any number of
 * movable PhotoView layers. dataLayers keeps the same order as that container's children, so a
 * list index is also a drawing position, with higher indices drawn on top; the reorder methods
 * update both together. One PhotoView at a time is put in edit mode and tracked in currentLayer.
 * Selection changes pass through activeLayerChangeListener to the listener from
 * setLayerChangeListener, and generateBitmap renders the whole stack into one bitmap.
 */
package colorful.filter.studio.libs.CWorkspace;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import colorful.filter.studio.BuildConfig;
import colorful.filter.studio.R;
import colorful.filter.studio.activities.FilterActivity;
import colorful.filter.studio.helpers.AndroidHelper;

import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;

import team.uptech.motionviews.widget.MotionView;

public class WorkspacePhotoView extends RelativeLayout {

    public interface LayerChangeListener {
        void onSelectedChanged(View photoView);

        void requestTransparentHide(View photoView);
    }

    private RelativeLayout containerLayers;
    private PhotoView currentLayer;
    private ImageView backgroundLayer;
    private MotionView mainPhotoView;
    private ArrayList<View> dataLayers;
    private ImageView frameLayer;
    private ImageView overlayLayer;
    /**
     * Outer listener supplied by the host. It must be set before any selection change, since
     * activeLayerChangeListener calls it without a null check.
     */
    private LayerChangeListener layerChangeListener;
    /**
     * Internal listener handed to every layer. It forwards selection changes to
     * layerChangeListener and ignores requestTransparentHide.
     */
    private LayerChangeListener activeLayerChangeListener;
    private Bitmap bitmapPhotoInFrame;

    public WorkspacePhotoView(Context context) {
        super(context);
        init();
    }

    public WorkspacePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WorkspacePhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Any touch reaching this view deselects the current layer. Returning false leaves the
        // event unconsumed.
        setOnTouchListener((v, event) -> {
            this.releaseSelected();
            return false;
        });

        activeLayerChangeListener = new LayerChangeListener() {
            @Override
            public void onSelectedChanged(View photoView) {
                layerChangeListener.onSelectedChanged(photoView);
            }

            @Override
            public void requestTransparentHide(View photoView) {

            }
        };


        //region background
        backgroundLayer = new ImageView(getContext());
        backgroundLayer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        backgroundLayer.setVisibility(GONE);
        backgroundLayer.setOnClickListener(v -> {
            this.onHandlingBackground();
        });
        // Added first, so the background sits beneath the main photo and all layers.
        addView(backgroundLayer);
        //endregion

        //region main photo
        RelativeLayout container = new RelativeLayout(getContext());
        container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(container);

        mainPhotoView = new MotionView(getContext());
        mainPhotoView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        container.addView(mainPhotoView, 0);

        try {
            // When the context is not a FilterActivity, the cast fails, the exception is swallowed
            // and the field keeps its previous value.
            mainPhotoView.filterActivity = (FilterActivity) getContext();
        } catch (Exception e) {
        }
        //endregion

        if (Prefs.getBoolean("easy_mode_", BuildConfig.MODE_MOVE)) {
            // Applied only when the "easy_mode_" preference is true; the preference defaults to
            // BuildConfig.MODE_MOVE.
            this.setBackgroundColor(getResources().getColor(R.color.gray_color));
           }


        //region layer main
        containerLayers = new RelativeLayout(getContext());
        containerLayers.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added last, so the overlay, frame and PhotoView layers draw above the main photo.
        addView(containerLayers);
        //endregion

        dataLayers = new ArrayList<>();

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        overlayLayer = new ImageView(getContext());
        containerLayers.addView(overlayLayer, layoutParams);
        // The overlay takes index 0 of both dataLayers and containerLayers, which starts the two
        // in step.
        dataLayers.add(overlayLayer);

        overlayLayer.setScaleType(ImageView.ScaleType.FIT_XY);
        overlayLayer.setClickable(false);
        overlayLayer.setEnabled(false);
        overlayLayer.setLayoutParams(layoutParams);
        // A zero size keeps the overlay invisible until setOverlay gives it real dimensions.
        overlayLayer.getLayoutParams().width = 0;
        overlayLayer.getLayoutParams().height = 0;

    }

    public void setLayerChangeListener(LayerChangeListener listener) {
        this.layerChangeListener = listener;
    }


    public void setMainPhotoView(MotionView mainPhotoView) {
        // Only the field is replaced; the MotionView added in init stays in the view tree.
        this.mainPhotoView = mainPhotoView;
    }

    public void onHandlingBackground() {
        if (currentLayer != null)
            try {
                currentLayer.setInEdit(false);
            } catch (Exception e) {

            }
        // Clicking the background deselects the current layer and reports the background view
        // itself as the new selection.
        this.activeLayerChangeListener.onSelectedChanged(this.backgroundLayer);
    }

    public void setImageBackground(Bitmap bitmap) {
        try {
            backgroundLayer.setVisibility(VISIBLE);
        } catch (Exception e) {

        }
    }

    public void addFrame() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        frameLayer = new ImageView(getContext());
        containerLayers.addView(frameLayer, layoutParams);
        dataLayers.add(frameLayer);

        frameLayer.setScaleType(ImageView.ScaleType.FIT_XY);
        frameLayer.setClickable(false);
        frameLayer.setEnabled(false);
        frameLayer.setLayoutParams(layoutParams);

        // The frame is a square as wide as the screen. The cast requires the context to be an
        // Activity.
        int width = AndroidHelper.getScreenWith((Activity) getContext());
        frameLayer.getLayoutParams().width = width;
        frameLayer.getLayoutParams().height = width;

    }

    public ImageView getImageBackground() {
        return backgroundLayer;
    }

    public void setFrame(Bitmap bitmap, int fwidth, int fheight, int alpha) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        // Uses frameLayer without creating it, so addFrame or getFrame must have run first. fwidth
        // and fheight are pixel sizes that replace the MATCH_PARENT defaults.
        frameLayer.setScaleType(ImageView.ScaleType.FIT_XY);
        frameLayer.setClickable(false);
        frameLayer.setEnabled(false);
        frameLayer.setLayoutParams(layoutParams);
        frameLayer.getLayoutParams().width = fwidth;
        frameLayer.getLayoutParams().height = fheight;
        frameLayer.setImageBitmap(bitmap);
        // ImageView.setAlpha(int) takes 0 for transparent up to 255 for opaque.
        frameLayer.setAlpha(alpha);
        frameLayer.invalidate();
    }

    public void setOverlay(Bitmap bitmap, int fwidth, int fheight, int alpha) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        overlayLayer.setScaleType(ImageView.ScaleType.FIT_XY);
        overlayLayer.setClickable(false);
        overlayLayer.setEnabled(false);
        overlayLayer.setLayoutParams(layoutParams);
        // Same steps as setFrame, but the overlay already exists from init, so no setup call is
        // needed first.
        overlayLayer.getLayoutParams().width = fwidth;
        overlayLayer.getLayoutParams().height = fheight;
        overlayLayer.setImageBitmap(bitmap);
        overlayLayer.setAlpha(alpha);
        overlayLayer.invalidate();
    }


    public ImageView getFrame() {
        // Creates the frame on first access, adding it above every layer added so far.
        if (frameLayer == null) {
            addFrame();
        }
        return frameLayer;
    }

    public ImageView getOverlayLayer() {
        return overlayLayer;
    }

    public PhotoView addPhotoView(Bitmap startBitmap, PhotoView.PhotoViewType photoViewType) {
        PhotoView layer = new PhotoView(getContext());
        layer.setLayerChangeListener(activeLayerChangeListener);

        // TEXT layers keep the bitmap's size, PHOTO layers start at half scale, and other types
        // show the bitmap as given.
        if (photoViewType == PhotoView.PhotoViewType.TEXT)
            layer.setBitmapNoScale(startBitmap);
        else if (photoViewType == PhotoView.PhotoViewType.PHOTO)
            layer.setBitmapScale(startBitmap, 0.5f);
        else
            layer.setImageBitmap(startBitmap);
        layer.setOperationListener(new PhotoView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Deleting also clears the selection, which is reported to the host as null.
                dataLayers.remove(layer);
                containerLayers.removeView(layer);
                currentLayer.setInEdit(false);
                currentLayer.setVisibility(GONE);
                currentLayer = null;
                activeLayerChangeListener.onSelectedChanged(null);
            }

            @Override
            public void onEditClick(PhotoView photoView) {
                try {
                    // Deleted layers are ignored. Otherwise the previous layer leaves edit mode
                    // before the new one enters it, so only one layer is in edit at a time.
                    if (photoView != null && photoView.isDeleted()) return;
                    try {
                        if (currentLayer != null)
                            currentLayer.setInEdit(false);

                    } catch (Exception e) {
                    }
                    currentLayer = photoView;
                    currentLayer.setInEdit(true);
                } catch (Exception e) {
                }
            }

            @Override
            public void onTopClick(PhotoView photoView) {
                // Toggles the layer between top and bottom. For example, with [overlay, A, B], A
                // at index 1 moves to the end, giving [overlay, B, A]. Pressed again, A is last,
                // so it goes to index 0, giving [A, overlay, B].
                int pos = dataLayers.indexOf(photoView);
                if (pos == dataLayers.size() - 1) {
                    PhotoView tmpLayer = (PhotoView) dataLayers.remove(pos);
                    dataLayers.add(0, tmpLayer);
                    containerLayers.removeView(tmpLayer);
                    containerLayers.addView(tmpLayer, 0);
                } else {
                    PhotoView tmpLayer = (PhotoView) dataLayers.remove(pos);
                    dataLayers.add(dataLayers.size(), tmpLayer);
                    containerLayers.removeView(tmpLayer);
                    containerLayers.addView(tmpLayer);
                }


            }
        });
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layer.setPhotoViewType(photoViewType);

        // Appended to both lists, so a new layer draws on top and becomes the selected layer.
        containerLayers.addView(layer, params);
        dataLayers.add(layer);
        layer.setAutoInEdit(true);
        setCurrentLayer(layer);
        return layer;
    }

    private void setCurrentLayer(PhotoView layer) {
        // Only edit state changes here; unlike the click handlers, it does not notify the
        // listener.
        if (currentLayer != null)
            currentLayer.setInEdit(false);
        currentLayer = layer;
        layer.setInEdit(true);

    }

    public void dropView(PhotoView operateView) {
        int pos = dataLayers.indexOf(operateView);
        // Moves the layer one place down in both lists, and a layer already at index 0 stays put.
        // For example, index 2 becomes 1 and now draws beneath the layer that was at 1.
        if (pos > 0) {
            PhotoView tmpLayer = (PhotoView) dataLayers.remove(pos);
            dataLayers.add(pos - 1, tmpLayer);
            containerLayers.removeView(tmpLayer);
            containerLayers.addView(tmpLayer, pos - 1);
        }
    }

    public void riseView(PhotoView operateView) {
        int pos = dataLayers.indexOf(operateView);
        // Moves the layer one place up; a layer at the last index stays put.
        if (pos < dataLayers.size() - 1) {
            PhotoView tmpLayer = (PhotoView) dataLayers.remove(pos);
            dataLayers.add(pos + 1, tmpLayer);
            containerLayers.removeView(tmpLayer);
            containerLayers.addView(tmpLayer, pos + 1);
        }
    }

    public void releaseSelected() {
        try{
            // Failures, including an unset host listener, are swallowed.
            if (currentLayer != null)
                currentLayer.setInEdit(false);
            this.activeLayerChangeListener.onSelectedChanged(null);
        }catch (Exception e){}
    }

    public Bitmap generateBitmap() {

        // Saves the caching flag and cache background color so they can be restored after the
        // capture.
        boolean cacheDrawing = willNotCacheDrawing();
        int cacheColor = getDrawingCacheBackgroundColor();

        // Force the drawing cache
        releaseSelected();
        clearFocus();
        setPressed(false);
        setWillNotCacheDrawing(false);
        // A transparent cache background leaves areas that nothing covers transparent in the
        // result.
        setDrawingCacheBackgroundColor(Color.TRANSPARENT);

        // A cache built with a non-zero background color is dropped, so the next build uses the
        // transparent color.
        if (cacheColor != 0) {
            destroyDrawingCache();
        }
        buildDrawingCache();
        Bitmap cacheBmp = getDrawingCache();
        // Null when the drawing cache could not be built. The bitmap is made before
        // destroyDrawingCache below runs.
        Bitmap bitmap = cacheBmp == null ? null : Bitmap.createBitmap(cacheBmp);

        // Restore
        destroyDrawingCache();
        setWillNotCacheDrawing(cacheDrawing);
        setDrawingCacheBackgroundColor(cacheColor);
        return bitmap;
    }

    public PhotoView getCurrentLayer() {
        return currentLayer;
    }


    public Bitmap getBitmapPhotoInFrame() {
        return bitmapPhotoInFrame;
    }

    public void setBitmapPhotoInFrame(Bitmap bitmapPhotoInFrame) {
        this.bitmapPhotoInFrame = bitmapPhotoInFrame;
    }

    public void moveTopBelow(PhotoView operateView) {
        // Moves the layer to the end of both lists, so it draws above all others. The view must be
        // present in dataLayers.
        int pos = dataLayers.indexOf(operateView);
        PhotoView tmpLayer = (PhotoView) dataLayers.remove(pos);
        dataLayers.add(dataLayers.size(), tmpLayer);
        containerLayers.removeView(tmpLayer);
        containerLayers.addView(tmpLayer);
    }

    public MotionView getMainPhotoView() {
        return mainPhotoView;
    }
}
