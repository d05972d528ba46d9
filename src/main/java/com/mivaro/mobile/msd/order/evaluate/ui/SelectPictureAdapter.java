/*
 * Supplies local image paths to an AdapterView, loading each picture through a shared ImageLoader
 * and showing a selection mark when the path is in the selected set. The path list and the
 * selected set are kept by reference, so the owner changes them and then calls
 * notifyDataSetChanged to refresh. Rows are recycled through a holder stored as the view tag.
 */
package com.mivaro.mobile.msd.order.evaluate.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;
import com.mivaro.mobile.msd.common.utils.BitmapUtils;

import java.util.List;
import java.util.Set;

/**
 * 图片选择页面的图片适配器
 * 根据选择的 相应文件夹路径 显示图片，已选中的图片显示选中标志
 *
 */
public class SelectPictureAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<String> paths;
    /**
     * May be null, in which case every mark is hidden; paths match by exact string equality with
     * entries of paths.
     */
    private Set<String> mSelectedPicPaths;// 当前已经选择的路径标志
    private ImageLoader mImageLoader;

    public SelectPictureAdapter(Context context, List<String> paths, Set<String> selectPicPaths,
            ImageLoader imageLoader) {
        this.context = context;
        this.paths = paths;
        mSelectedPicPaths = selectPicPaths;
        inflater = LayoutInflater.from(this.context);
        this.mImageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        // The count follows the live path list, so that list must not be null.
        return this.paths.size();
    }

    @Override
    public Object getItem(int pos) {
        return this.paths.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Ids are just positions, so they shift when paths are inserted or removed.
        return pos;
    }

    @Override
    public View getView(int pos, View v, ViewGroup parent) {
        PictureViewHolder holder;
        // Only a new row is inflated and searched for its child views; a recycled row reuses the
        // holder saved in its tag.
        if (v == null) {
            v = this.inflater.inflate(R.layout.paysdk2_activity_virtual_ticket_restitution_layout, null);
            holder = new PictureViewHolder(this);
            holder.picture = (ImageView) v.findViewById(R.id.user_picture_local);
            holder.selectedMark = v.findViewById(R.id.select_mark);
            holder.deleteButton = (ImageView) v.findViewById(R.id.selectpicture_deletebutton);
            v.setTag(holder);
        } else {
            holder = (PictureViewHolder) v.getTag();
        }
        // The image is requested on every bind, recycled rows included, so a reused view shows
        // this position's path instead of its previous picture.
        BitmapUtils.loadImageWithImageLoaderFromSD(mImageLoader, context, holder.picture, this.paths.get(pos), 2130903087, 100, 100, null);
        // Visibility is set in every branch because a recycled row may still carry the mark from
        // the path it showed before.
        if (mSelectedPicPaths != null) {
            if (mSelectedPicPaths.contains(this.paths.get(pos))) {// 控制被选中
                holder.selectedMark.setVisibility(View.VISIBLE);
            } else {
                holder.selectedMark.setVisibility(View.GONE);
            }
        } else {
            holder.selectedMark.setVisibility(View.GONE);
        }
        return v;
    }

}
