/*
 * Photo editor screen. onCreate reads the photo whose URI MainActivity stored in SingletonHelper,
 * scales it to screen width, and makes it the main layer of a square WorkspacePhotoView. An
 * EffectFragment does the filtering, and the footer buttons switch a ViewFlipper between no panel,
 * the effect panel and the sticker pager. The transparency seek bar drives either the selected
 * layer's alpha or the fragment's filter value. The activity registers itself in SingletonHelper
 * while alive and in MainBaseApplication while in front. Saving writes a PNG into the works folder
 * and opens ShareActivity.
 */
package colorful.filter.studio.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import colorful.filter.studio.MainBaseApplication;
import colorful.filter.studio.R;
import colorful.filter.studio.adapter.StickerPagerAdapter;
import colorful.filter.studio.databinding.ActivityFilterBinding;
import colorful.filter.studio.fragments.EffectFragment;
import colorful.filter.studio.helpers.AndroidHelper;
import colorful.filter.studio.helpers.SingletonHelper;
import colorful.filter.studio.libs.CWorkspace.PhotoView;
import colorful.filter.studio.libs.CWorkspace.WorkspacePhotoView;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FilterActivity extends AppCompatActivity implements WorkspacePhotoView.LayerChangeListener {

    /**
     * These three values are child indices passed to mirrorViewFlipper.setDisplayedChild.
     */
    private static final int PANEL_NONE = 0;
    private static final int PANEL_EFFECT = 1;
    private static final int PANEL_STICKER = 2;

    private ActivityFilterBinding binding;
    private WorkspacePhotoView workspacePhotoView;
    private EffectFragment effectFragment;
    private Bitmap bitmap;
    private View currentFooterButton;
    AdView mAdView;

    // Where the editor saves the works that My works lists
    public static File getWorksFolder(Context context) {
        // getExternalFilesDir can return null when external storage is unavailable, so every
        // caller checks for null; the editor and GalleryActivity share this folder.
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SingletonHelper.getInstance().filterActivity = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_filter);

        int width = AndroidHelper.getScreenWith(this);
        // A null bitmap means the photo could not be read; the early return keeps the rest of
        // onCreate from touching it.
        bitmap = readPhoto(width);
        if (bitmap == null) {
            Toast.makeText(this, getString(R.string.no_photo), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        workspacePhotoView = new WorkspacePhotoView(this);
        workspacePhotoView.setLayerChangeListener(this);
        // The workspace is a width-by-width square whatever the photo's scaled height.
        binding.viewEditorContainer.addView(workspacePhotoView, new RelativeLayout.LayoutParams(width, width));
        workspacePhotoView.getMainPhotoView().setBitmap(bitmap);

        effectFragment = new EffectFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.mirror_effect_fragment_container, effectFragment).commit();

        // All six buttons share onFooterClick; the text button is handled separately and opens
        // TextActivity.
        View[] footerButtons = {binding.buttonMirrorEffect, binding.buttonMirror, binding.buttonMirrorFrame,
                binding.buttonMirrorAdj, binding.buttonMirror3d, binding.buttonSticker};
        for (View button : footerButtons) {
            button.setOnClickListener(this::onFooterClick);
        }
        binding.buttonMirrorText.setOnClickListener(v -> startActivity(new Intent(this, TextActivity.class)));

        binding.seekbarTransparent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic changes, such as setProgress in onSelectedChanged, are ignored so
                // syncing the bar to a layer does not write back into the layer or the filter.
                if (!fromUser) {
                    return;
                }
                PhotoView layer = workspacePhotoView.getCurrentLayer();
                if (layer != null && layer.isInEdit()) {
                    // Dividing by 255 maps progress 255 to full opacity; a progress of 128 gives
                    // about 0.5.
                    layer.setAlpha(progress / 255f);
                } else {
                    // With no layer in edit mode, the value goes to the fragment's current filter
                    // instead.
                    effectFragment.setFilterValue(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The banner exists only when the online flag is non-zero; otherwise mAdView stays null,
        // which is why every lifecycle method checks it.
        if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getShowEditorBanner() != 0) {
            mAdView = AndroidHelper.addAdMobBanner(this, binding.linearAds);
        }
    }

    private Bitmap readPhoto(int width) {
        try (InputStream in = getContentResolver().openInputStream(SingletonHelper.getInstance().selectedUri)) {
            Bitmap photo = BitmapFactory.decodeStream(in);
            // Height keeps the aspect ratio: a 4000x3000 photo at width 1080 gives 3000*1080/4000
            // = 810. If decoding fails, photo is null and the resulting exception is caught like
            // an I/O error, returning null.
            return Bitmap.createScaledBitmap(photo, width, photo.getHeight() * width / photo.getWidth(), true);
        } catch (Exception e) {
            return null;
        }
    }

    private void onFooterClick(View button) {
        // Every button except the sticker button opens the effect panel.
        int panel = button == binding.buttonSticker ? PANEL_STICKER : PANEL_EFFECT;
        // Tapping the button whose panel is already open closes it and forgets the button.
        if (button == currentFooterButton) {
            currentFooterButton = null;
            binding.mirrorViewFlipper.setDisplayedChild(PANEL_NONE);
            return;
        }
        currentFooterButton = button;
        binding.mirrorViewFlipper.setDisplayedChild(panel);
        if (panel == PANEL_EFFECT) {
            // The fragment picks the panel content from the button id.
            effectFragment.showPanel(button.getId());
        } else if (binding.viewStickerTools.getChildCount() == 0) {
            ViewPager viewPager = new ViewPager(this);
            viewPager.setId(R.id.viewStickerPager);
            ViewPager.LayoutParams titleParams = new ViewPager.LayoutParams();
            titleParams.gravity = Gravity.TOP;
            titleParams.height = ViewPager.LayoutParams.WRAP_CONTENT;
            viewPager.addView(new PagerTabStrip(this), titleParams);
            viewPager.setAdapter(new StickerPagerAdapter(getSupportFragmentManager(), this));
            binding.viewStickerTools.addView(viewPager);
        }
    }

    public WorkspacePhotoView getWorkspacePhotoView() {
        return workspacePhotoView;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void onResultTextBitmap(Bitmap textBitmap) {
        workspacePhotoView.addPhotoView(textBitmap, PhotoView.PhotoViewType.TEXT);
    }

    @Override
    public void onSelectedChanged(View photoView) {
        if (photoView instanceof PhotoView) {
            // Syncs the bar to the newly selected layer, e.g. alpha 0.5 gives round(127.5) = 128.
            binding.seekbarTransparent.setProgress(Math.round(photoView.getAlpha() * 255));
        }
    }

    @Override
    public void requestTransparentHide(View photoView) {
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    public void onSaveClick(View view) {
        File folder = getWorksFolder(this);
        if (folder == null) {
            Toast.makeText(this, getString(R.string.save_failed), Toast.LENGTH_SHORT).show();
            return;
        }
        folder.mkdirs();
        // The millisecond stamp keeps each save from overwriting earlier ones. If mkdirs fails,
        // opening the stream throws and is caught below.
        File file = new File(folder, "work_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 does not affect the output.
            workspacePhotoView.generateBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.save_failed), Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only after the file was written without an exception.
        startActivity(new Intent(this, ShareActivity.class).putExtra("imagePath", file.getPath()));
    }

    @Override
    public void onPause() {
        if (mAdView != null)
            mAdView.pause();

        // The current activity is cleared before super.onPause and set after super.onResume, so it
        // names this screen only while it is in front.
        MainBaseApplication.getInstance().setCurrentActivity(null);

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MainBaseApplication.getInstance().setCurrentActivity(this);

        if (mAdView != null)
            mAdView.resume();
    }

    @Override
    public void onDestroy() {
        if (mAdView != null)
            mAdView.destroy();
        // The reference is cleared only if it still points at this instance, so destroying an
        // older editor does not wipe a newer one that has registered itself.
        if (SingletonHelper.getInstance().filterActivity == this) SingletonHelper.getInstance().filterActivity = null;

        super.onDestroy();
    }
}
