/*
 * Builds one sticker page for each folder under the app's "stickers" asset directory. Each page's
 * fragment and its tab title both come from the folder name. The folder list is read once in the
 * constructor and shared by all three overrides.
 */
package colorful.filter.studio.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import colorful.filter.studio.fragments.StickerFragment;

import java.io.IOException;

public class StickerPagerAdapter extends FragmentPagerAdapter {

    /**
     * Folder names in the order the asset manager lists them; pager position N always maps to
     * folders[N].
     */
    String[] folders;

    public StickerPagerAdapter(FragmentManager fm, Context context) {
        super(fm);

        try {
            this.folders = context.getAssets().list("stickers");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Fragment getItem(int position) {
        return StickerFragment.newInstance(this.folders[position]);
    }

    @Override
    public int getCount() {
        return this.folders.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        String folder = this.folders[position];
        try {
            // Drop a leading "N. " ordering prefix from the folder name
            if (folder.toCharArray()[1] == '.') {
                // For "1. Animals" index 1 is '.', so substring(3) gives "Animals". A
                // one-character name throws at index 1; the exception is caught and the name comes
                // back unchanged.
                folder = folder.substring(3, folder.length());
            }
        } catch (Exception ignored) {
        }

        return folder;
    }
}
