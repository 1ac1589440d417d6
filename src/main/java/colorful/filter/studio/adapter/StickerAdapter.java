/*
 * A RecyclerView adapter showing stickers read from app assets, with one asset path per item. Each
 * tap goes to an AdapterView.OnItemClickListener together with the item's adapter position.
 */
package colorful.filter.studio.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import colorful.filter.studio.R;

import java.io.IOException;
import java.io.InputStream;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {
    private String[] mDataSet;
    AdapterView.OnItemClickListener listener;
    Context context;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iv_sticker;
        public ViewHolder(View v) {
            super(v);
            v.setOnClickListener(view -> listener.onItemClick(null, view, getAdapterPosition(), view.getId()));
            iv_sticker = (ImageView) v.findViewById(R.id.iv_sticker);
        }

    }

    public StickerAdapter(String[] dataSet, AdapterView.OnItemClickListener listener,Context context) {
        mDataSet = dataSet;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public StickerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sticker, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StickerAdapter.ViewHolder holder, int position) {
        // Opens and decodes the asset on the calling thread during each bind, and
        // try-with-resources closes the stream. On IOException the stack trace is printed and the
        // ImageView keeps whatever it already showed.
        try (InputStream in = context.getAssets().open(mDataSet[position])) {
            Bitmap bmp = BitmapFactory.decodeStream(in);

            holder.iv_sticker.setImageBitmap(bmp);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mDataSet.length;
    }
}
