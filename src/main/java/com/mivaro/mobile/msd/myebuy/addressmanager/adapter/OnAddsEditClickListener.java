package com.mivaro.mobile.msd.myebuy.addressmanager.adapter;

import com.mivaro.mobile.msd.home.model.DefaultAddress;

/** Told when an address of the list is to be edited. */
public interface OnAddsEditClickListener {
    void onEdit(DefaultAddress address);
}
