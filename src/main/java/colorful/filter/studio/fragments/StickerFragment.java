/*
 * Shows one sticker folder from the app's assets as a five-column grid and, on a tap, adds the
 * tapped image to the editor's workspace as a new photo layer. The folder name is kept in the
 * fragment's arguments, so instances come from newInstance. onCreateView lists the folder under
 * "stickers/", and the click listener indexes the same path array the adapter was given.
 */
package colorful.filter.studio.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import colorful.filter.studio.activities.FilterActivity;
import colorful.filter.studio.adapter.StickerAdapter;
import colorful.filter.studio.helpers.ResourceHelper;
import colorful.filter.studio.libs.CWorkspace.PhotoView;

import java.util.ArrayList;

public class StickerFragment extends Fragment {

    private static final String ARG_FOLDER = "folder";

    public static StickerFragment newInstance(String folder) {
        StickerFragment fragment = new StickerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FOLDER, folder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() is null unless the fragment was built by newInstance, and this line would
        // then throw.
        ArrayList<String> stickers = ResourceHelper.getListFilesAndFolders(getContext(),
                "stickers/" + getArguments().getString(ARG_FOLDER));
        String[] paths = stickers.toArray(new String[0]);

        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView.setAdapter(new StickerAdapter(paths, (parent, view, position, id) -> {
            // The host must be a FilterActivity, or the cast throws on the first tap.
            FilterActivity filterActivity = (FilterActivity) getActivity();
            filterActivity.getWorkspacePhotoView().addPhotoView(
                    ResourceHelper.getBitmapFromAsset(filterActivity, paths[position]), PhotoView.PhotoViewType.PHOTO);
        }, getContext()));
        return recyclerView;
    }
}
