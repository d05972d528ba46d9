/*
 * Click handler set on each gallery page image: it gets the network service from the application
 * singleton and, when no network is available, shows the network error toast through the gallery's
 * activity; with a network present the click does nothing.
 */
package com.mivaro.mobile.msd.commodity.detail.promotion;

import android.view.View;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.service.ebuy.service.system.NetConnectService;

class NetworkClickListener implements View.OnClickListener {
    final ProductGallery gallery;

    NetworkClickListener(ProductGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        NetConnectService netService = (NetConnectService) SuningApplication.getInstance().getService("net_connect");
        if (!netService.isNetworkAvailable()) {
            gallery.activity.displayToast(gallery.context.getString(R.string.network_err_msg));
        }
    }
}
