/*
 * A RecyclerView adapter for the variants of one filter pack, whose source is either a File
 * directory on storage or a String asset path. The constructor reads four sibling folders, data,
 * data2, data3 and demo, into parallel lists indexed by item position, with position 0 as a "no
 * filter" entry. Each item shows its demo image. A click stores the position as selectedIndex,
 * rebinds every item so only that one is highlighted, and sends the matching data paths with the
 * pack name and mode to EffectFragment.onFilterSelected.
 */
package colorful.filter.studio.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import colorful.filter.studio.R;
import colorful.filter.studio.fragments.EffectFragment;
import colorful.filter.studio.helpers.ResourceHelper;
import colorful.filter.studio.objects.FilterParamObject;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("InflateParams")
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
    private int selectedIndex;
    View selectedListItem;
    RecyclerView recycleView;

    ArrayList<File> filterFiles;
    ArrayList<File> filterFiles2;
    ArrayList<File> filterFiles3;
    ArrayList<File> filterDemo;
    ArrayList<String> sfilterFiles;
    ArrayList<String> sfilterFiles2;
    ArrayList<String> sfilterFiles3;
    ArrayList<String> sfilterDemo;

    int colorDefault;
    int colorSelected;

    Context context;
    EffectFragment effectFragment;

    /**
     * Holds either a File or a String. The constructor and the click handler use its type to
     * choose between the file lists and the s-prefixed string lists, and any other type fails the
     * cast to String.
     */
    Object fileFilter;

    FilterParamObject filterParamObject;

    public FilterAdapter(Context context, EffectFragment effectFragment, Object fileFilter, FilterParamObject filterParamObject) {
        this.context = context;
        this.effectFragment = effectFragment;
        this.fileFilter = fileFilter;
        this.filterParamObject = filterParamObject;
        // Only one family of lists is filled, and a non-null filterFiles marks file mode in render
        // and getItemCount.
        if (this.fileFilter instanceof File) {
            File f = (File) fileFilter;
            filterFiles = ResourceHelper.getResFiles(f.getPath() + "/data");
            filterFiles2 = ResourceHelper.getResFiles(f.getPath() + "/data2");
            filterFiles3 = ResourceHelper.getResFiles(f.getPath() + "/data3");
            filterDemo = ResourceHelper.getResFiles(f.getPath() + "/demo");
            // The null at index 0 is the "no filter" item, so render shows a placeholder for it
            // and onClick passes null paths.
            filterFiles.add(0, null);
            filterFiles2.add(0, null);
            filterFiles3.add(0, null);
            filterDemo.add(0, null);
            // Pads data2 and data3 with nulls up to the length of data so that onClick can index
            // them at any position. For example, if data has 4 files and data2 has 1, adding the
            // head entry gives sizes 5 and 2, and data2 then gains nulls at indexes 2 to 4. Lists
            // longer than data are left unchanged.
            for (int i = filterFiles2.size(); i < filterFiles.size(); i++) {
                filterFiles2.add(null);
            }
            for (int i = filterFiles3.size(); i < filterFiles.size(); i++) {
                filterFiles3.add(null);
            }
        } else {
            // Asset mode reads paths from the app's assets through ResourceHelper and gives them
            // the same null head and padding as the file lists.
            String f = (String) fileFilter;
            sfilterFiles = ResourceHelper.getListFilesAndFolders(context, f + "/data");
            sfilterFiles2 = ResourceHelper.getListFilesAndFolders(context, f + "/data2");
            sfilterFiles3 = ResourceHelper.getListFilesAndFolders(context, f + "/data3");
            sfilterDemo = ResourceHelper.getListFilesAndFolders(context, f + "/demo");
            sfilterFiles.add(0, null);
            sfilterFiles2.add(0, null);
            sfilterFiles3.add(0, null);
            sfilterDemo.add(0, null);
            for (int i = sfilterFiles2.size(); i < sfilterFiles.size(); i++) {
                sfilterFiles2.add(null);
            }
            for (int i = sfilterFiles3.size(); i < sfilterFiles.size(); i++) {
                sfilterFiles3.add(null);
            }
        }
        colorDefault = R.color.d_while;
        colorSelected = R.color.primary;
        // The first highlight comes from the position held in filterParamObject.
        selectedIndex = filterParamObject.getPosition();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recycleView = recyclerView;
    }

    @Override
    public FilterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_filter, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView filterImage;
        View view;

        public ViewHolder(View view) {
            super(view);
            filterImage = (ImageView) view.findViewById(R.id.filterImage);
            this.view = view;
        }

        /**
         * Shows the demo image at pos, or the placeholder when that entry is null. The demo list
         * is not padded, so a position past its end throws and the catch shows the placeholder
         * instead.
         */
        public void render(int pos) {
            if (filterFiles != null) {
                try {

                    File file = filterDemo.get(pos);
                    if (file == null) {
                        filterImage.setImageResource(R.drawable.ic_no_photo);
                    } else {
                        Picasso.with(context).load(file).into(filterImage);
                    }
                    // The position is stored as the tag because one shared listener serves all
                    // items and reads the position back in onClick.
                    view.setTag(pos);
                    view.setOnClickListener(onClickListener);
                } catch (Exception ignored) {
                    filterImage.setImageResource(R.drawable.ic_no_photo);
                }
            } else {
                try {

                    String path = sfilterDemo.get(pos);
                    if (path == null) {
                        filterImage.setImageResource(R.drawable.ic_no_photo);
                    } else {
                        path = "file:///android_asset/" + path;
                        Picasso.with(context).load(path).into(filterImage);
                    }
                    view.setTag(pos);
                    view.setOnClickListener(onClickListener);
                } catch (Exception ignored) {
                    filterImage.setImageResource(R.drawable.ic_no_photo);
                }
            }

        }

    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds an Integer, so parsing its string form gives back the bound position.
            int pos = Integer.parseInt(v.getTag().toString());

            selectedIndex = pos;
            // Rebinding all items moves the highlight to the newly clicked item.
            notifyDataSetChanged();

            selectedListItem = v;

            // In file mode the pack name is the directory name and the paths are absolute. In
            // asset mode the asset path string serves as the name, and list entries are passed as
            // stored, with null for missing variants.
            if (fileFilter instanceof File) {
                effectFragment.onFilterSelected(((File) fileFilter).getName(),
                        filterFiles.get(pos) == null ? null : filterFiles.get(pos).getPath(),
                        filterFiles2.get(pos) == null ? null : filterFiles2.get(pos).getPath(),
                        filterFiles3.get(pos) == null ? null : filterFiles3.get(pos).getPath(),
                        pos,filterParamObject.getMode());
            } else {
                effectFragment.onFilterSelected((String) fileFilter,
                        sfilterFiles.get(pos),
                        sfilterFiles2.get(pos),
                        sfilterFiles3.get(pos),
                        pos,filterParamObject.getMode());
            }


        }
    };


    @Override
    public void onBindViewHolder(final FilterAdapter.ViewHolder holder, int position) {
        holder.render(position);
        if (this.selectedIndex == position) {
            holder.itemView.setBackgroundResource(colorSelected);
        } else {
            holder.itemView.setBackgroundResource(colorDefault);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the data list including its index-0 entry, so it is one more than the
        // number of files found in the folder.
        if (filterFiles != null) {
            return filterFiles.size();
        }

        return sfilterFiles.size();

    }
}
