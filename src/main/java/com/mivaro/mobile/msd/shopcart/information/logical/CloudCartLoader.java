package com.mivaro.mobile.msd.shopcart.information.logical;

import android.os.Handler;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.shopcart.information.model.Cart1CloudInfo;
import com.mivaro.mobile.msd.utils.HostRequest;

import org.json.JSONObject;

/**
 * Loads the online cart of the chosen store: 268435460 with the Cart1CloudInfo, or 268435461.
 */
class CloudCartLoader extends HostRequest {

    CloudCartLoader() {
        super(null);
    }

    private Handler target;

    void setHandler(Handler handler) {
        this.target = handler;
    }

    void load() {
        SuningEBuyApplication app = SuningEBuyApplication.getInstance();
        param("storeCode", app.mAddressInfo == null ? "" : app.mAddressInfo.getStoreID());
        get(SuningEBuyConfig.getInstance().mUrl + "msd/cart1/showCartInfo.do");
    }

    @Override
    protected void onResult(JSONObject json) {
        if (target != null) {
            target.sendMessage(target.obtainMessage(268435460, new Cart1CloudInfo(json)));
        }
    }

    @Override
    protected void onFailure(String message) {
        if (target != null) {
            target.sendEmptyMessage(268435461);
        }
    }
}
