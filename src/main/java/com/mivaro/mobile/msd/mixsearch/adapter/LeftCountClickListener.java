package com.mivaro.mobile.msd.mixsearch.adapter;

import android.view.View;

import com.mivaro.mobile.msd.supermarket.model.Commodity;

/**
 * The minus: one less in the cart, for the left commodity of a row.
 */
class LeftCountClickListener extends CartChangeListener {
    private final Commodity model;

    LeftCountClickListener(RecommentListAdapter adapter, ViewHolder holder, Commodity model) {
        super(adapter, holder, false);
        this.model = model;
    }

    @Override
    Commodity commodity(View v) {
        return model;
    }
}
