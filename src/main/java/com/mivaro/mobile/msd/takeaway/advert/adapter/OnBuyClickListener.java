/*
 * Called when a goods row's buy view reports a count change.
 */
package com.mivaro.mobile.msd.takeaway.advert.adapter;

import android.support.v7.widget.RecyclerView;

public interface OnBuyClickListener {

    void onBuyClick(boolean isAdd, int type, String storeCode, RecyclerView.ViewHolder viewHolder);

}
