package colorful.filter.studio.fragments;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.support.v4.app.Fragment;

import java.io.File;

public class EffectFragment extends Fragment {

    public void showPanel(int buttonId) {
    }

    public void setFilterValue(int value) {
    }

    public Bitmap setFilterCopy(int position, Bitmap bitmap) {
        return bitmap;
    }

    public Bitmap setBorderCopy(Bitmap bitmap, int position) {
        return bitmap;
    }

    public Bitmap pipelineCopy(Bitmap bitmap, int position) {
        return bitmap;
    }

    public Bitmap filterMultiplyCopy(Bitmap bitmap, int position) {
        return bitmap;
    }

    public void onFilterClick(File filter) {
    }

    public void onFilterClick(String filter) {
    }

    public void onFilterSelected(String filterName, String file, String file2, String file3, int position, PorterDuff.Mode mode) {
    }
}
