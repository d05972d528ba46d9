/*
 * Lists the top-level catalogs of one category by name. The entry at mSelectedPosition gets white
 * text on the pressed background; all other entries get pub_color_666666 text on the normal
 * background. Only setData calls notifyDataSetChanged, so after setmSelectedPosition the caller
 * must refresh the list for the highlight to move.
 */
package com.mivaro.mobile.msd.commodity.sxscategory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.sxscategory.model.CatalogModel;
import com.mivaro.mobile.msd.commodity.sxscategory.model.ChildCatalogs;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:一级菜单的适配器类
 */
public class SXSFirstCategoryAdapter extends BaseAdapter {

    private List<ChildCatalogs> childCatalogs = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Starts at 0, so the first entry is highlighted before any selection is made.
     */
    private int mSelectedPosition = 0;

    public SXSFirstCategoryAdapter(Context context, LayoutInflater inflater) {
        this.mContext = context;
        this.mInflater = inflater;
    }

    public int getmSelectedPosition() {
        return mSelectedPosition;
    }

    public void setmSelectedPosition(int mSelectedPosition) {
        this.mSelectedPosition = mSelectedPosition;
    }

    /**
     * Null or empty input is ignored, keeping the previous list and refresh state; the selected
     * index is never reset here.
     */
    public void setData(CatalogModel catalogModel, String categoryStr) {
        if (catalogModel != null && catalogModel.getResultData() != null && catalogModel.getResultData().getChildCatalogs(categoryStr) != null && !catalogModel.getResultData().getChildCatalogs(categoryStr).isEmpty()) {
            childCatalogs.clear();
            childCatalogs.addAll(catalogModel.getResultData().getChildCatalogs(categoryStr));
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return childCatalogs.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an index at or past the end instead of throwing.
        return (childCatalogs != null && position < childCatalogs.size()) ? childCatalogs.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means the root layout params from the XML are not
            // applied.
            convertView = mInflater.inflate(R.layout.first_category_layout, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.category_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ChildCatalogs catalogs = (ChildCatalogs) getItem(position);
        if (catalogs != null) {
            viewHolder.nameView.setText(catalogs.getCatalogName());
            // Both branches set colour and background, so a recycled row never keeps the highlight
            // of the item it showed before.
            if (mSelectedPosition == position) {
                viewHolder.nameView.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.nameView.setBackgroundResource(R.drawable.bg_first_category_press);
            } else {
                viewHolder.nameView.setTextColor(mContext.getResources().getColor(R.color.pub_color_666666));
                viewHolder.nameView.setBackgroundResource(R.drawable.bg_first_category);
            }
        }
        return convertView;
    }

    private class ViewHolder {
        TextView nameView;
    }
}
