/*
 * A RecyclerView adapter showing photo files as square, center-cropped thumbnails sized to the
 * screen width, with a delete icon visible only while deleteMode is true. Clicks on the row, the
 * photo or the delete icon all go to one AdapterView.OnItemClickListener.
 */
package colorful.filter.studio.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import colorful.filter.studio.R;
import colorful.filter.studio.helpers.AndroidHelper;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    private List<File> mDataSet;
    AdapterView.OnItemClickListener listener;
    Context context;
    /**
     * Read on each bind, so after changing it callers must refresh the adapter for the delete
     * icons to appear or hide.
     */
    public boolean deleteMode;

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        ImageView ivDelete;
        public ViewHolder(View v) {
            super(v);
            // Passes a null parent, the clicked view, the holder's current adapter position and
            // the view id as the id. The listener can therefore tell a delete tap from a photo tap
            // by the id.
            v.setOnClickListener(view -> listener.onItemClick(null, view, getAdapterPosition(), view.getId()));
            ivPhoto = (ImageView) v.findViewById(R.id.ivPhoto);
            ivDelete = (ImageView) v.findViewById(R.id.viewDelete);
            v.findViewById(R.id.viewDelete).setOnClickListener(onClickListener);
            v.findViewById(R.id.ivPhoto).setOnClickListener(onClickListener);
        }

        public void render(File file){
            if(deleteMode){
                ivDelete.setVisibility(View.VISIBLE);
            }else {
                ivDelete.setVisibility(View.GONE);
            }
            // Resizing to maxWidth by maxWidth and then center-cropping gives a square thumbnail;
            // on a 1080-pixel-wide screen, each photo is loaded at 1080 by 1080.
            Picasso.with(context).load(file).resize(maxWidth, maxWidth).centerCrop().into(ivPhoto);

        }
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(null, v, getAdapterPosition(), v.getId());
            }
        };
    }
    int maxWidth;
    public GalleryAdapter(List<File> dataSet, AdapterView.OnItemClickListener listener,Context context) {
        mDataSet = dataSet;
        this.listener = listener;
        this.context = context;
        // The context must be an Activity, or this cast throws.
        maxWidth = AndroidHelper.getScreenWith((Activity) context);
        deleteMode= false;
    }

    @Override
    public GalleryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GalleryAdapter.ViewHolder holder, int position) {
        holder.render(mDataSet.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }
}
