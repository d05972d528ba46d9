/*
 * Binds a list of catalog items into a RecyclerView, one row per item showing the catalog name.
 * onCreateViewHolder and onBindViewHolder delegate to the public create and bind helpers. A tap on
 * a name goes to a listener given later through setClickListener, along with the holder's current
 * position.
 */
package com.mivaro.mobile.msd.commodity.sxslist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.sxslist.listener.ProductItemListener;
import com.mivaro.mobile.msd.commodity.sxslist.model.CatalogListModel;

import java.util.List;

public class CatalogTabRecyclerAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CatalogListModel.CatalogListBean.CatalogItem> items;
    /**
     * Set after construction through setClickListener. Taps made before it is set are ignored.
     */
    private ProductItemListener clickListener;

    public CatalogTabRecyclerAdapter(List<CatalogListModel.CatalogListBean.CatalogItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCatalogHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createCatalogHolder is the only holder factory here, whatever the
        // view type.
        bindCatalogHolder((CatalogViewHolder) holder, position);
    }

    public CatalogViewHolder createCatalogHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_tab_list, parent, false);
        return new CatalogViewHolder(view);
    }

    public void bindCatalogHolder(final CatalogViewHolder holder, int position) {
        // Binds only when the position lies inside the list; otherwise the holder is returned as
        // it was.
        if (this.items != null && this.items.size() > position) {
            holder.nameText.setText(items.get(position).getCatalogName());
            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        // The position is read from the holder at click time, so the index
                        // reflects where the row sits when tapped rather than where it was first
                        // bound.
                        clickListener.onItemClick2(view, holder.getPosition());
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return items == null ? 0 : items.size();
    }

    /**
     * Keeps the name TextView found once at creation, so binding needs no lookup.
     */
    class CatalogViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        public CatalogViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.category_tab_name);
        }
    }

    public void setClickListener(ProductItemListener listener) {
        this.clickListener = listener;
    }
}
