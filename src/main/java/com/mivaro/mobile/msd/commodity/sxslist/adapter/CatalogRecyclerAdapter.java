/*
 * Shows catalog items in a RecyclerView, one inflated row per item, with each row's title set to
 * the item's catalog name. Title clicks go to an optional listener set through
 * setItemClickListener. The click handler reads that field when a click happens, so the listener
 * can be set or replaced after rows are bound.
 */
package com.mivaro.mobile.msd.commodity.sxslist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.sxslist.listener.ItemClickListener;
import com.mivaro.mobile.msd.commodity.sxslist.model.CatalogListModel;

import java.util.List;

public class CatalogRecyclerAdapter extends RecyclerView.Adapter<CatalogViewHolder> {
    private List<CatalogListModel.CatalogListBean.CatalogItem> items;
    private Context context;
    ItemClickListener itemClickListener;

    public CatalogRecyclerAdapter(List<CatalogListModel.CatalogListBean.CatalogItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public CatalogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vItem = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sxs_catalog_recycler_item, parent, false);
        return new CatalogViewHolder(this, vItem);
    }

    @Override
    public void onBindViewHolder(CatalogViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(final CatalogViewHolder holder, final int position) {
        // A null list or a position at or past the list size leaves the row with whatever text and
        // click handler it already had.
        if (items != null && items.size() > position) {
            holder.titleView.setText(items.get(position).getCatalogName());
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // Reports the holder's position at click time, not the position captured
                        // when the row was bound.
                        itemClickListener.onItemClick(view, holder.getPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no row is bound.
        return items == null ? 0 : items.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
