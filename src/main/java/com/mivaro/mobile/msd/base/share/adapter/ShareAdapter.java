/*
 * Shows a list of share options in a grid, one cell per entry of two parallel arrays: position i
 * pairs the label texts[i] with the image resource imgId[i]. The number of cells comes from texts
 * alone. Each new cell's views are kept in a ViewHolder attached as the view's tag, so a recycled
 * cell skips the view lookups.
 */
package com.mivaro.mobile.msd.base.share.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

public class ShareAdapter extends BaseAdapter {
    private String[] texts = null;
    private int[] imgId = null;
    private Context context = null;
    private LayoutInflater inflater = null;
    private String iconUrl;


    /**
     * Both arrays are held by reference and read by position, so they must stay parallel and the
     * caller must not resize them while the grid shows them.
     */
    public ShareAdapter(Context context, String[] texts, int[] idds, boolean share2getGift) {
        this.texts = texts;
        this.imgId = idds;
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    public void setShare2getGiftData(String iconUrl) {
        this.iconUrl = iconUrl;

    }

    @Override
    public int getCount() {
        // Only texts sets the count, so imgId needs at least as many entries, or getView throws
        // for the extra positions.
        return texts.length;
    }

    @Override
    public Object getItem(int position) {
        // The position itself serves as the item; callers map it back to their own arrays, as the
        // click listener in ShareActivity does.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A cell is inflated only when there is no recycled view; its holder goes into the tag so
        // later reuse can skip findViewById.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_share_gridview, null);
            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.item_share_text);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.item_share_image);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Text and image are both set on every call because a recycled view still shows the
        // previous position's content.
        viewHolder.textView.setText(texts[position]);
        viewHolder.imageView.setImageResource(imgId[position]);

        return convertView;
    }

    /**
     * save resource
     */
    private class ViewHolder {
        TextView textView = null;
        ImageView imageView = null;
    }
}
