/*
 * Backs the image grid: each cell shows a thumbnail of one path and marks it as checked when the
 * path is in the selection set. It keeps the caller's list and set rather than copies, so the
 * caller changes them and calls notifyDataSetChanged to refresh the grid. Thumbnails load through
 * the supplied ImageLoader.
 */
package com.mivaro.mobile.msd.base.webview.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.BitmapUtils;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;

import java.util.List;
import java.util.Set;

public class SelectPictureAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> paths;
    private Context context;
    /**
     * May be null, in which case every cell is drawn unchecked.
     */
    private Set<String> mSelectedPicPaths;
    private ImageLoader mImageLoader;

    public SelectPictureAdapter(Context context, List<String> paths,
                                Set<String> mSelectedPicPaths, ImageLoader mImageLoader) {
        super();
        this.context = context;
        this.paths = paths;
        this.mSelectedPicPaths = mSelectedPicPaths;
        this.inflater = LayoutInflater.from(context);
        this.mImageLoader = mImageLoader;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A holder is made only when a cell is inflated; recycled cells reuse the one stored in
        // their tag.
        PictureViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_picture, null);
            viewHolder = new PictureViewHolder(this);
            viewHolder.thumbnail = (ImageView) convertView
                    .findViewById(R.id.folder_item_img);
            viewHolder.selectedMask = convertView.findViewById(R.id.item_cover);
            viewHolder.checkIcon = (ImageView) convertView
                    .findViewById(R.id.select_check_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PictureViewHolder) convertView.getTag();
        }

        // Each path is decoded as a 100 by 100 thumbnail, with a placeholder until it loads.
        BitmapUtils.loadImageWithImageLoaderFromSD(mImageLoader, context, viewHolder.thumbnail,
                paths.get(position), R.drawable.pic_default_picture, 100, 100, null);

        // Both branches set the mask and the icon, because a recycled cell still carries the state
        // of its previous image.
        if(mSelectedPicPaths != null && mSelectedPicPaths.contains(paths.get(position))){
            viewHolder.selectedMask.setVisibility(View.VISIBLE);
            viewHolder.checkIcon.setImageResource(R.drawable.pic_checked);
        }else{
            viewHolder.selectedMask.setVisibility(View.GONE);
            viewHolder.checkIcon.setImageResource(R.drawable.pic_uncheck);
        }
        return convertView;
    }

}
