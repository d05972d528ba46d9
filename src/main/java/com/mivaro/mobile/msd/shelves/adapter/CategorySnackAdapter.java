/*
 * Feeds catalog names to a category list and marks the entry at the selected position with an
 * accent color and a background image. The adapter keeps its own copy of the catalogs, refilled by
 * setData. The selection index is set separately and takes effect only on the next redraw.
 */
package com.mivaro.mobile.msd.shelves.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.shelves.model.CatalogInfo;

import java.util.ArrayList;
import java.util.List;

public class CategorySnackAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Owned list; setData copies entries into it, so the caller's list is not kept.
     */
    private List<CatalogInfo> catalogInfos = new ArrayList<>();
    /**
     * Index of the highlighted row; it starts at 0, so the first category is selected. The setter
     * does not refresh, so call notifyDataSetChanged after changing it.
     */
    private int mSelectedPosition = 0;

    public int getmSelectedPosition() {
        return mSelectedPosition;
    }

    public void setmSelectedPosition(int mSelectedPosition) {
        this.mSelectedPosition = mSelectedPosition;
    }

    public CategorySnackAdapter(LayoutInflater inflater) {
        mContext = SuningApplication.getInstance().getApplicationContext();
        mInflater = inflater;
    }

    /**
     * Clears and refills the owned list, then redraws; tmpList must not be null, because addAll
     * reads it.
     */
    public void setData(List<CatalogInfo> tmpList) {
        catalogInfos.clear();
        catalogInfos.addAll(tmpList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return catalogInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end return null, and getView then skips binding that row.
        if (catalogInfos == null || position >= catalogInfos.size()) {
            return null;
        }
        return catalogInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SnackViewHolder mSnackViewHolder = null;
        if (convertView == null) {
            mSnackViewHolder = new SnackViewHolder();
            convertView = mInflater.inflate(R.layout.item_category_snack, null);
            mSnackViewHolder.categoryName = (TextView) convertView.findViewById(R.id.category_name);
            convertView.setTag(mSnackViewHolder);
        } else {
            mSnackViewHolder = (SnackViewHolder) convertView.getTag();
        }
        CatalogInfo mCategoryInfo = (CatalogInfo) getItem(position);
        if (mCategoryInfo != null) {
            mSnackViewHolder.categoryName.setText(mCategoryInfo.getCatalogName());
            // Both branches set the color and the background, so a recycled highlighted row is
            // reset when it shows an unselected entry.
            if (mSelectedPosition == position) {
                mSnackViewHolder.categoryName.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF5B00));
                mSnackViewHolder.categoryName.setBackgroundResource(R.mipmap.bg_selfshopping_category);
            } else {
                mSnackViewHolder.categoryName.setTextColor(mContext.getResources().getColor(R.color.pub_color_333333));
                mSnackViewHolder.categoryName.setBackgroundResource(R.color.white);
            }
        }
        return convertView;
    }

    private class SnackViewHolder {
        TextView categoryName;
    }
}
