package com.mivaro.mobile.msd.home.adapter;

import com.mivaro.mobile.msd.model.Advertising;

/**
 * Told which promotion was tapped.
 */
public interface OnItemClickListener {
    void onItemClick(Advertising advertising);
}
