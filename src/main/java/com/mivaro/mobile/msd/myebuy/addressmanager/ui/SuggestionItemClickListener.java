package com.mivaro.mobile.msd.myebuy.addressmanager.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mivaro.mobile.msd.home.model.DefaultAddress;
import com.mivaro.mobile.msd.myebuy.addressmanager.model.PlageSuggestionAddressBean;

/** A suggested place: it goes back to the address page as the detailed address, with its position. */
class SuggestionItemClickListener implements AdapterView.OnItemClickListener {

    private final ReceiveAddrSearchActivity activity;

    SuggestionItemClickListener(ReceiveAddrSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PlageSuggestionAddressBean place = activity.addressList.get(position);
        activity.selectedAddress = place;
        DefaultAddress address = new DefaultAddress();
        address.setCityName(place.getCity());
        address.setDetailAddress(place.getAddress().length() > 0 ? place.getAddress() + place.getName() : place.getName());
        address.setBaiduX(place.getX());
        address.setBaiduY(place.getY());
        Intent data = new Intent();
        data.putExtra("addressInfo", address);
        activity.setResult(4865, data);
        activity.finish();
    }
}
