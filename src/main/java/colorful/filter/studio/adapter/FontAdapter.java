/*
 * An ArrayAdapter that shows each font name written in its own Typeface, in both the closed view
 * and the drop-down view. Names and typefaces are parallel lists matched by position.
 */
package colorful.filter.studio.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import colorful.filter.studio.R;

import java.util.ArrayList;

public class FontAdapter extends ArrayAdapter<String> {

    private Context mContext;
    private ArrayList<String> mData;
    ArrayList<Typeface> listTypeface;

    public FontAdapter(Context context, int resource, int textViewResourceId, ArrayList<String> data,ArrayList<Typeface> listTypeface) {
        super(context, resource, textViewResourceId, data);
        mContext = context;
        mData = data;
        this.listTypeface= listTypeface;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position);
    }

    /**
     * Inflates a new row on every call and ignores convertView, so no view is reused. listTypeface
     * must have at least as many entries as mData, or get throws.
     */
    View getCustomView(int position) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.item_font, null);

        TextView tvFontName = (TextView) view.findViewById(R.id.tvFontName);
        tvFontName.setText(mData.get(position));

        tvFontName.setTypeface(listTypeface.get(position));
        return view;
    }

}
