/*
 * Lists the works saved in FilterActivity's works folder in a two-column grid, newest first. The
 * works list is shared with the adapter and refilled in place on every resume and after each
 * delete, followed by a notify. A tap either deletes the file, when the tapped view is the delete
 * view, or opens ShareActivity with the file's path. onDeleteModeClick flips the adapter's
 * deleteMode.
 */
package colorful.filter.studio.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import colorful.filter.studio.MainBaseApplication;
import colorful.filter.studio.R;
import colorful.filter.studio.adapter.GalleryAdapter;
import colorful.filter.studio.databinding.ActivityGalleryBinding;
import colorful.filter.studio.helpers.AndroidHelper;
import colorful.filter.studio.helpers.ResourceHelper;
import colorful.filter.studio.helpers.SingletonHelper;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class GalleryActivity extends AppCompatActivity {

    private ActivityGalleryBinding binding;
    private GalleryAdapter adapter;
    /**
     * The adapter holds this same list instance, so it must be cleared and refilled, never
     * replaced.
     */
    private final ArrayList<File> works = new ArrayList<>();
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SingletonHelper.getInstance().activityGallery = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery);

        adapter = new GalleryAdapter(works, (parent, view, position, id) -> {
            File work = works.get(position);
            if (view.getId() == R.id.viewDelete) {
                // The delete result is ignored; the reload shows whatever files remain.
                work.delete();
                loadWorks();
            } else {
                startActivity(new Intent(this, ShareActivity.class).putExtra("imagePath", work.getPath()));
            }
        }, this);
        binding.rv.setLayoutManager(new GridLayoutManager(this, 2));
        binding.rv.setAdapter(adapter);

        mAdView = AndroidHelper.addAdMobBanner(this, binding.containerAdBanner);
    }

    private void loadWorks() {
        works.clear();
        File folder = FilterActivity.getWorksFolder(this);
        if (folder != null) works.addAll(ResourceHelper.getResFiles(folder.getPath()));
        // Comparing b to a sorts descending, e.g. files modified at 200 and 100 come out as 200
        // first.
        Collections.sort(works, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        adapter.notifyDataSetChanged();
        // The empty view also shows when the folder is null, since the list then stays empty.
        binding.rlEmpty.setVisibility(works.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    public void onDeleteModeClick(View view) {
        // notifyDataSetChanged rebinds every item so the new mode takes effect at once.
        adapter.deleteMode = !adapter.deleteMode;
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainBaseApplication.getInstance().setCurrentActivity(this);
        // Reloading on each resume picks up works saved or deleted elsewhere since the last visit.
        loadWorks();
        if (mAdView != null)
            mAdView.resume();
    }

    @Override
    protected void onPause() {
        if (mAdView != null)
            mAdView.pause();
        MainBaseApplication.getInstance().setCurrentActivity(null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mAdView != null)
            mAdView.destroy();
        // The reference is cleared only if it still points at this instance.
        if (SingletonHelper.getInstance().activityGallery == this) SingletonHelper.getInstance().activityGallery = null;
        super.onDestroy();
    }
}
