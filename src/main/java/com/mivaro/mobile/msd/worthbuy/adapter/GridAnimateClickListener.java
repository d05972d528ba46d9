package com.mivaro.mobile.msd.worthbuy.adapter;

import android.view.View;

import com.mivaro.mobile.msd.supermarket.model.Commodity;

/**
 * The minus of a cell: one less of its commodity in the cart.
 */
class GridAnimateClickListener extends GridCartClickListener {

    GridAnimateClickListener(FavoriteGridViewAdapter adapter, GridViewHolder holder, Commodity commodity) {
        super(adapter, holder, commodity);
    }

    @Override
    public void onClick(View v) {
        change(false);
    }
}
