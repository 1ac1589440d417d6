/*
 * A RecyclerView adapter for a strip of effect thumbnails. It either shows a fixed array of
 * drawable ids or, when that array is null, builds each preview by running an effect of the chosen
 * kind on a demo bitmap through the EffectFragment. The selected position is kept in
 * selectedIndex, and binding paints that item with colorSelected and the others with colorDefault.
 * Clicks, setSelectedIndex and setSelectedView change the selection and report it to the
 * SelectedIndexChangedListener, and clicks also report it to the
 * RecyclerAdapterIndexChangedListener. The RecyclerView must be attached before clicks or
 * setSelectedView run, because both read it.
 */
package colorful.filter.studio.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import colorful.filter.studio.R;
import colorful.filter.studio.fragments.EffectFragment;
import colorful.filter.studio.helpers.SingletonHelper;

@SuppressLint("InflateParams")
public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.ViewHolder> implements View.OnClickListener{
    private int selectedIndex;
    SelectedIndexChangedListener selectedIndexChangedListener;
    View selectedListItem;
    RecyclerView recycleView;
    boolean dynamic= false;
    private TypeAdapter typeAdapter;
    private EffectFragment effectFragment;
    private Bitmap bitmap;
    RecyclerAdapterIndexChangedListener listener;
    /**
     * colorDefault and colorSelected are resource ids passed to setBackgroundResource. When
     * iconList is non-null it takes precedence over typeAdapter for both binding and the item
     * count.
     */
    int colorDefault;int colorSelected;public int[] iconList= null;
    /**
     * Chooses which EffectFragment method renders the previews and which asset list gives the item
     * count.
     */
    public enum TypeAdapter{
        FX,
        Border,
        Overlay,
        Texture
    }
    int proIndex = 100;
    /**
     * Dynamic mode decodes the demo drawable once here, so each bind renders its preview from the
     * same source bitmap.
     */
    public EffectAdapter(boolean dynamic,TypeAdapter typeAdapter, EffectFragment effectFragment, RecyclerAdapterIndexChangedListener listener, int colorDefault, int colorSelected,int proIndex){
        this.dynamic= dynamic;
        this.typeAdapter = typeAdapter;
        this.effectFragment = effectFragment;
        this.bitmap = BitmapFactory.decodeResource(effectFragment.getResources(),
                R.mipmap.demo);
        this.listener= listener;
        this.colorDefault= colorDefault;
        this.colorSelected= colorSelected;
        this.proIndex= proIndex;
    }
    /**
     * Static mode leaves typeAdapter, effectFragment and bitmap null, so iconList must stay
     * non-null for binding and counting to work.
     */
    public EffectAdapter(int[] iconList,RecyclerAdapterIndexChangedListener listener, int colorDefault, int colorSelected,int proIndex){
        this.iconList= iconList;
        this.listener= listener;
        this.colorDefault= colorDefault;
        this.colorSelected= colorSelected;
        this.proIndex= proIndex;
    }
    public interface RecyclerAdapterIndexChangedListener {
        void onIndexChanged(int index);
    }
    public void setSelectedIndexChangedListener(SelectedIndexChangedListener selectedIndexChangedListener) {
        this.selectedIndexChangedListener = selectedIndexChangedListener;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }
    /**
     * Unlike onClick, this updates only the index and the listener, and item backgrounds change on
     * the next bind.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        this.selectedIndexChangedListener.selectedIndexChanged(this.selectedIndex);
    }

    public interface SelectedIndexChangedListener {
        void selectedIndexChanged(int index);
    }
    /**
     * The RecyclerView is not notified here, so callers must trigger a refresh before the new
     * icons show.
     */
    public void setData(int[] iconList){
        this.iconList= iconList;
    }
    @Override
    public EffectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_effect, null);
        ViewHolder vh = new ViewHolder(view);
        vh.setRecyclerAdapterIndexChangedListener(this.listener);
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(final EffectAdapter.ViewHolder holder, int position) {
        if(iconList!= null) {
            holder.setItem(iconList[position]);
        }else {
            switch (typeAdapter){
                case FX:
                    // Position 0 of each kind is a "none" entry shown with a placeholder icon.
                    // From position 1 on, the position is passed with the demo bitmap to the
                    // fragment, and the bitmap it returns is shown; for example, position 3 calls
                    // the fragment with index 3.
                    if(position == 0){
                        holder.setItem(R.drawable.ic_no_photo);
                    }else {
                        // Previews are computed on every bind on the calling thread, so scrolling
                        // back to an item renders it again.
                        holder.setItem(effectFragment.setFilterCopy(position, bitmap));
                    }
                    break;
                case Border:
                    if(position == 0){
                        holder.setItem(R.drawable.ic_no_photo);
                    }else {
                        holder.setItem(effectFragment.setBorderCopy(bitmap, position));
                    }
                    break;
                case Overlay:
                    if(position == 0){
                        holder.setItem(R.drawable.ic_no_photo);
                    }else {
                        holder.setItem(effectFragment.pipelineCopy(bitmap, position));
                    }
                    break;
                case Texture:
                    if(position == 0){
                        holder.setItem(R.drawable.ic_no_photo);
                    }else {
                        holder.setItem(effectFragment.filterMultiplyCopy(bitmap, position));
                    }
                    break;
            }

        }
        // Backgrounds are set on every bind because holders are reused, and without the else
        // branch a recycled holder would keep an old highlight.
        if (this.selectedIndex == position) {
            holder.itemView.setBackgroundResource(colorSelected);
        } else {
            holder.itemView.setBackgroundResource(colorDefault);
        }
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recycleView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        // getChildPosition maps the clicked item view to its adapter position.
        int itemPosition = recycleView.getChildPosition(v);

        // This clears the old highlight at once if the previously selected item is still laid out.
        // findViewHolderForPosition gives null when that item is off screen.
        RecyclerView.ViewHolder viewHolder = recycleView.findViewHolderForPosition(this.selectedIndex);

        if (viewHolder != null) {
            if (viewHolder.itemView != null) {
                viewHolder.itemView.setBackgroundResource(colorDefault);
            }

        }
        this.selectedIndex = itemPosition;

        // Both listeners get the new index, the selection listener first. notifyDataSetChanged
        // then rebinds every item, so all backgrounds match selectedIndex.
        this.selectedIndexChangedListener.selectedIndexChanged(this.selectedIndex);
        v.setBackgroundResource(colorSelected);
        this.selectedListItem = v;
        listener.onIndexChanged(itemPosition);
        notifyDataSetChanged();
    }
    public void setSelectedView(int pos){
        if (this.selectedListItem != null) {
            this.selectedListItem.setBackgroundResource(colorDefault);
        }
        // getChildAt indexes the currently laid-out children, so it matches adapter position pos
        // only when item 0 is the first child shown. An index out of range gives null and leaves
        // no view highlighted.
        this.selectedListItem = this.recycleView.getChildAt(pos);
        if (this.selectedListItem != null) {
            this.selectedListItem.setBackgroundResource(colorSelected);
        }
        this.setSelectedIndex(pos);
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        RecyclerAdapterIndexChangedListener viewHolderListener;
        public ViewHolder(View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.filter_image);
        }

        public void setRecyclerAdapterIndexChangedListener(RecyclerAdapterIndexChangedListener viewHolderListener) {
            this.viewHolderListener = viewHolderListener;
        }

        /**
         * This drawable-id overload serves static icons and the placeholder, and the Bitmap
         * overload below takes rendered previews.
         */
        public void setItem(int id){
            imageView.setImageResource(id);
        }
        public void setItem(Bitmap bmp){
            imageView.setImageBitmap(bmp);
        }
    }
    @Override
    public int getItemCount() {
        if (iconList != null) {
            return iconList.length;
        }
        // Border, Overlay and Texture counts follow the size of the matching asset list held by
        // SingletonHelper, while FX uses a fixed count of 23.
        switch (typeAdapter){
            case FX:
                return 23;
            case Border:
                return SingletonHelper.getInstance().getListBordersAsset().size();
            case Overlay:
                return SingletonHelper.getInstance().getListOverlaysAsset().size();
            case Texture:
                return SingletonHelper.getInstance().getListTexturesAsset().size();
        }
        return  0;
    }
}
