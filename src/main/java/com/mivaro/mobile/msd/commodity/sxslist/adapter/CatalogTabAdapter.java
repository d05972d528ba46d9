/*
 * Supplies tab views to an indicator from a list of catalog items. Each tab is an inflated
 * TextView that shows the item's catalog name at a fixed width taken from a dimension resource.
 * When the first tab is built, that width is also passed to the listener, so the caller learns the
 * tab width without measuring. Placeholder views are plain TextViews with no content.
 */
package com.mivaro.mobile.msd.commodity.sxslist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.sxslist.listener.CategoryListener;
import com.mivaro.mobile.msd.commodity.sxslist.model.CatalogListModel;
import com.mivaro.mobile.msd.commodity.sxslist.view.viewpagerIndicator.IndicatorController;

import java.util.List;

public class CatalogTabAdapter extends IndicatorController.TabAdapter {
    private Context context;
    private List<CatalogListModel.CatalogListBean.CatalogItem> items;
    private CategoryListener itemWidthListener;

    public CatalogTabAdapter(List<CatalogListModel.CatalogListBean.CatalogItem> items, Context context, CategoryListener itemWidthListener) {
        this.items = items;
        this.context = context;
        this.itemWidthListener = itemWidthListener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero tabs.
        return items == null ? 0 : items.size();
    }

    @Override
    public View getTabView(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // The layout's root is cast to TextView below, so it must be a TextView. Reused views
            // skip inflation.
            convertView = LayoutInflater.from(context).inflate(R.layout.category_search_list_tab_name, container, false);
        }
        // A position past the end of the list returns the view unfilled.
        if (items != null && items.size() > position) {
            TextView textView = (TextView) convertView;
            textView.setText(items.get(position).getCatalogName());
            int width = context.getResources().getDimensionPixelOffset(R.dimen.public_space_164px);
            // Only position 0 reports the width. Every tab gets the same dimension, so one report
            // covers all of them, though a rebuilt first tab reports it again.
            if (position == 0 && itemWidthListener != null) {
                itemWidthListener.onTabWidthMeasured(width);
            }
            textView.setWidth(width);
        }

        return convertView;

    }

    @Override
    public View getPlaceholderView(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = new TextView(container.getContext());
        }
        return convertView;
    }
}
