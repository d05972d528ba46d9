/*
 * Feeds the folder list of PicFromFolders1Activity into a ListView, one row per folder with a
 * thumbnail, name and image count. It reads the activity's folderList and imageLoader directly on
 * every call, so the list must be filled before this adapter is set.
 */
package com.mivaro.mobile.msd.base.webview.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.BitmapUtils;

class ImageFolderAdapter extends BaseAdapter {
    final PicFromFolders1Activity activity;

    ImageFolderAdapter(PicFromFolders1Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count follows the activity's list live rather than a copy.
        return activity.folderList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.folderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable key, so the position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is used only when a row is inflated; a recycled row swaps in the holder
        // stored in its tag.
        FolderViewHolder viewHolder = new FolderViewHolder(this);
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_folder_list, null);
            viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.folder_item_img);
            viewHolder.folderNameView = (TextView) convertView.findViewById(R.id.folder_item_name);
            viewHolder.imageCountView = (TextView) convertView.findViewById(R.id.folder_item_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FolderViewHolder) convertView.getTag();
            // 设置默认图片
            viewHolder.thumbnail.setImageResource(R.drawable.pic_default_picture);
        }
        viewHolder.folderNameView.setText(activity.folderList.get(position).get("folderName"));
        viewHolder.imageCountView.setText(activity.folderList.get(position).get("imageNum"));
        // The "imageShow" path is decoded as a 100 by 100 thumbnail, with the placeholder shown
        // until it loads or if it fails.
        BitmapUtils.loadImageWithImageLoaderFromSD(activity.imageLoader,
                activity, viewHolder.thumbnail, activity.folderList.get(position).get("imageShow"),
                R.drawable.pic_default_picture, 100, 100, null);
        return convertView;
    }

}
