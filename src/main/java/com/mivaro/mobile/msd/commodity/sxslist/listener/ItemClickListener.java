package com.mivaro.mobile.msd.commodity.sxslist.listener;

import android.view.View;

/**
 * A tap on one item of a list.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
