/*
 * Draws the dot indicator for an image switcher. The number of dots is fixed at construction; the
 * dot at selectPos uses the selected image and all others use the normal one. The owner calls
 * setSelectPos whenever the shown image changes, which stores the index and redraws every dot.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mivaro.mobile.msd.R;

/**
 * 图片切换的圆点指示器adapter
 */
public class ImageUrlSwichAdapter extends BaseAdapter {
    /**
     * Number of dots, fixed for the life of the adapter.
     */
    private int mImageNum;
    private Context mContext;

    /**
     * Starts at 0, so the first dot is lit; an index outside 0..count-1 leaves every dot
     * unselected.
     */
    private int selectPos = 0;

    public ImageUrlSwichAdapter(Context context, int imgnum) {
        mContext = context;
        mImageNum = imgnum;
    }

    @Override
    public int getCount() {
        return mImageNum;
    }

    @Override
    public Object getItem(int position) {
        // There is no backing data; each dot is identified by its position alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_detail_img_new, null);
            vh.imageView = (ImageView) convertView.findViewById(R.id.item_detail_image);
            vh.selectBackground = (FrameLayout) convertView.findViewById(R.id.goods_img_sel_bac);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Both branches set the drawable, so a recycled dot never keeps a stale highlight.
        if (position == selectPos) {
            vh.imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.detail_yuandian2_img));
        } else {
            vh.imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.detail_yuandian_img));
        }
        return convertView;
    }

    // 设定选中的位置
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        // Redrawing rebinds every dot, so the old selection turns off and the new one turns on in
        // one pass.
        this.notifyDataSetChanged();
    }

    static class ViewHolder {
        ImageView imageView;
        FrameLayout selectBackground;
    }

}
