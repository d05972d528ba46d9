/*
 * Lists category names as a selectable column, drawing the row at the selected position with
 * orange text and a background image and every other row in dark text on white. setData replaces
 * the whole contents and refreshes the list. The selected position is a plain index, starting at
 * 0, that getView compares with each row's position.
 */
package com.mivaro.mobile.msd.selfshopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.selfshopping.model.CatalogInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类零食
 */
public class CategorySnackAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Index into catalogInfos; setmSelectedPosition does not refresh, so the caller must call
     * notifyDataSetChanged for the highlight to move.
     */
    private int mSelectedPosition = 0;
    private List<CatalogInfo> catalogInfos = new ArrayList<>();

    public int getmSelectedPosition() {
        return mSelectedPosition;
    }

    public void setmSelectedPosition(int mSelectedPosition) {
        this.mSelectedPosition = mSelectedPosition;
    }

    /**
     * Copies the given list into the adapter's own list, so later changes to the caller's list
     * show only after another setData; a null argument throws NullPointerException from addAll.
     */
    public void setData(List<CatalogInfo> data) {
        this.catalogInfos.clear();
        this.catalogInfos.addAll(data);
        notifyDataSetChanged();
    }

    public CategorySnackAdapter(LayoutInflater mInflater) {
        this.mContext = SuningApplication.getInstance().getApplicationContext();
        this.mInflater = mInflater;
    }

    @Override
    public int getCount() {
        return catalogInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end returns null instead of throwing, and getView then leaves
        // that row's text as it was.
        if (catalogInfos != null && position < catalogInfos.size()) {
            return catalogInfos.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategorySnackViewHolder categorySnackViewHolder;
        if (convertView == null) {
            categorySnackViewHolder = new CategorySnackViewHolder();
            // Inflated with a null root, so layout attributes on the item's root element are not
            // applied.
            convertView = mInflater.inflate(R.layout.item_category_snack, null);
            categorySnackViewHolder.categoryName = (TextView) convertView
                    .findViewById(R.id.category_name);
            convertView.setTag(categorySnackViewHolder);
        } else {
            categorySnackViewHolder = (CategorySnackViewHolder) convertView.getTag();
        }
        CatalogInfo catalogInfo = (CatalogInfo)getItem(position);
        if (catalogInfo != null) {
            categorySnackViewHolder.categoryName.setText(catalogInfo.getCatalogName());
            // Both branches set text color and background, since a recycled row may have been the
            // highlighted one.
            if (mSelectedPosition == position) {//选中颜色变化
                categorySnackViewHolder.categoryName.setTextColor(mContext.getResources().getColor(
                        R.color.pub_color_FF5B00));
                categorySnackViewHolder.categoryName
                        .setBackgroundResource(R.mipmap.bg_selfshopping_category);
            } else {
                categorySnackViewHolder.categoryName.setTextColor(mContext.getResources().getColor(
                        R.color.pub_color_333333));
                categorySnackViewHolder.categoryName.setBackgroundResource(R.color.white);
            }
        }
        return convertView;
    }

    private class CategorySnackViewHolder {
        TextView categoryName;
    }

}
