package com.mivaro.mobile.msd.shopcart.submit.request;

import android.os.Handler;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.shopcart.submit.model.Cart2Info;
import com.mivaro.mobile.msd.utils.HostRequest;

import org.json.JSONObject;

/**
 * Loads the order confirmation of the cart just settled, for the chosen store: 50000 with the
 * Cart2Info, or 50001.
 */
public class CartInfoRequest extends HostRequest {

    public CartInfoRequest(Handler handler) {
        super(handler);
    }

    public void sendRequest() {
        SuningEBuyApplication app = SuningEBuyApplication.getInstance();
        param("storeCode", app.mAddressInfo == null ? "" : app.mAddressInfo.getStoreID());
        param("cityCode", app.getCityCode());
        get(SuningEBuyConfig.getInstance().mUrl + "msd/cart2/showCartInfo.do");
    }

    @Override
    protected void onResult(JSONObject json) {
        send(50000, new Cart2Info(json));
    }

    @Override
    protected void onFailure(String message) {
        send(50001, null);
    }
}
