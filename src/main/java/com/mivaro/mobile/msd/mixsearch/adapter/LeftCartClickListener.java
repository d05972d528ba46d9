package com.mivaro.mobile.msd.mixsearch.adapter;

import android.view.View;

import com.mivaro.mobile.msd.supermarket.model.Commodity;

/**
 * The plus: one more in the cart, for the left commodity of a row.
 */
class LeftCartClickListener extends CartChangeListener {
    private final Commodity model;

    LeftCartClickListener(RecommentListAdapter adapter, ViewHolder holder, Commodity model) {
        super(adapter, holder, true);
        this.model = model;
    }

    @Override
    Commodity commodity(View v) {
        return model;
    }
}
