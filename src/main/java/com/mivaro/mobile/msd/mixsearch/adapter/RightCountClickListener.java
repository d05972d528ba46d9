package com.mivaro.mobile.msd.mixsearch.adapter;

import android.view.View;

import com.mivaro.mobile.msd.supermarket.model.Commodity;

/**
 * The minus: one less in the cart, for the right (the commodity is the button's tag) commodity of a row.
 */
class RightCountClickListener extends CartChangeListener {

    RightCountClickListener(RecommentListAdapter adapter, ViewHolder holder) {
        super(adapter, holder, false);
    }

    @Override
    Commodity commodity(View v) {
        return (Commodity) v.getTag();
    }
}
