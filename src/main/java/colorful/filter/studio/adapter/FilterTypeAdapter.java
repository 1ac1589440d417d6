/*
 * A RecyclerView adapter listing filter packs: downloaded packs given as File directories come
 * first, followed by built-in packs given as asset path strings, merged into one list. Each row
 * shows the pack name and the icon file inside the pack. A tap passes the pack's File or String to
 * EffectFragment.onFilterClick.
 */
package colorful.filter.studio.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import colorful.filter.studio.R;
import colorful.filter.studio.fragments.EffectFragment;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("InflateParams")
public class FilterTypeAdapter extends RecyclerView.Adapter<FilterTypeAdapter.ViewHolder> {

    ArrayList<File> filterFiles;
    ArrayList<String> offlineFilter;
    ArrayList<Object> data ;
    Context context;
    EffectFragment effectFragment;

    public FilterTypeAdapter(Context context, EffectFragment effectFragment, ArrayList<File> filterFiles, ArrayList<String> offlineFilter) {
        this.context = context;
        this.effectFragment = effectFragment;
        this.filterFiles = filterFiles;
        this.offlineFilter = offlineFilter;
        // Files come first, so a position below filterFiles.size() holds a File and the rest hold
        // asset paths. Later changes to either input list do not show up in data.
        data = new ArrayList<>();
        data.addAll(this.filterFiles);
        data.addAll(this.offlineFilter);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_filter_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.render(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView filterName;
        ImageView filterIcon;
        View viewItemShopFilter;

        public ViewHolder(View view) {
            super(view);
            viewItemShopFilter = view.findViewById(R.id.viewItemShopFilter);
            filterIcon = (ImageView) view.findViewById(R.id.filterIcon);
            filterName = (TextView) view.findViewById(R.id.filterName);
        }

        /**
         * Branches on the runtime type, and anything that is not a File is cast to String.
         */
        public void render(Object object) {
            if (object instanceof File) {
                File fl = (File) object;
                filterName.setText(fl.getName());
                File file = new File(fl.getPath() + "/icon");
                Picasso.with(context).load(file).into(filterIcon);
                // Each bind replaces the click listener, so a recycled row always reports the
                // entry it now shows.
                viewItemShopFilter.setOnClickListener(view -> effectFragment.onFilterClick(fl));
            } else {
                String path = (String) object;
                // The displayed name drops the two listed substrings, but the icon path below is
                // built from the unchanged object.
                path = path.replace("filters/", "").replace("z123","");
                filterName.setText(path);
                path = "file:///android_asset/" + object + "/icon";
                Picasso.with(context).load(path).into(filterIcon);

                viewItemShopFilter.setOnClickListener(view -> effectFragment.onFilterClick((String) object));

            }
        }

    }
}
