/*
 * Holds one catalog row's title text view, looked up once at construction, plus a reference to the
 * adapter that created the row.
 */
package com.mivaro.mobile.msd.commodity.sxslist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

class CatalogViewHolder extends RecyclerView.ViewHolder {

    TextView titleView;
    final CatalogRecyclerAdapter adapter;

    public CatalogViewHolder(CatalogRecyclerAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        titleView = (TextView) v.findViewById(R.id.item_title_text);
    }
}
