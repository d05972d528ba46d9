package com.mivaro.mobile.msd.mixsearch.adapter;

import android.view.View;

import com.mivaro.mobile.msd.supermarket.model.Commodity;

/**
 * The plus: one more in the cart, for the right (the commodity is the button's tag) commodity of a row.
 */
class RightCartClickListener extends CartChangeListener {

    RightCartClickListener(RecommentListAdapter adapter, ViewHolder holder) {
        super(adapter, holder, true);
    }

    @Override
    Commodity commodity(View v) {
        return (Commodity) v.getTag();
    }
}
