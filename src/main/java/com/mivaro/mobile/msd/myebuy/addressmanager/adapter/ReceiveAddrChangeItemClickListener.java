package com.mivaro.mobile.msd.myebuy.addressmanager.adapter;

import android.view.View;

import com.mivaro.mobile.msd.home.model.DefaultAddress;
import com.mivaro.mobile.msd.myebuy.addressmanager.ui.AddressSelection;

/**
 * An address row: handed to the edit listener when one is set; otherwise it becomes the delivery
 * address and the page closes.
 */
class ReceiveAddrChangeItemClickListener implements View.OnClickListener {

    private final ReceiveAddrChangeAdapter adapter;
    private final DefaultAddress address;

    ReceiveAddrChangeItemClickListener(ReceiveAddrChangeAdapter adapter, DefaultAddress address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        if (adapter.onAddsEditClickListenter != null) {
            adapter.onAddsEditClickListenter.onEdit(address);
            return;
        }
        AddressSelection.choose(address);
        adapter.mActivity.setResult(11);
        adapter.mActivity.finish();
    }
}
