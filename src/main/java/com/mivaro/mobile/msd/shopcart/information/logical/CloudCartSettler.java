package com.mivaro.mobile.msd.shopcart.information.logical;

import android.os.Handler;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.shopcart.information.model.Cart1CloudSettlt;
import com.mivaro.mobile.msd.utils.HostRequest;

import org.json.JSONObject;

/**
 * Settles the ticked lines of the online cart: 268435458 with the Cart1CloudSettlt when it may go
 * on to the order confirmation, else 268435459 with the first error's message (arg1 2 when the
 * server asks for its safety check first).
 */
class CloudCartSettler extends HostRequest {

    private Handler target;

    CloudCartSettler() {
        super(null);
    }

    void setHandler(Handler handler) {
        this.target = handler;
    }

    void settle(String cart2No) {
        SuningEBuyApplication app = SuningEBuyApplication.getInstance();
        param("storeCode", app.mAddressInfo == null ? "" : app.mAddressInfo.getStoreID());
        post(SuningEBuyConfig.getInstance().mUrl + "msd/cart1/settlement.do");
    }

    @Override
    protected void onResult(JSONObject json) {
        if (target == null) {
            return;
        }
        Cart1CloudSettlt settle = new Cart1CloudSettlt(json);
        if ("1".equals(settle.isSuccess) || "Y".equalsIgnoreCase(settle.isSuccess)) {
            target.sendMessage(target.obtainMessage(268435458, settle));
        } else {
            String msg = settle.errorInfoList != null && !settle.errorInfoList.isEmpty()
                    ? settle.errorInfoList.get(0).errorMessage : message(json, "");
            int safeCheck = "safeCheck".equals(json.optString("errorType")) ? 2 : 0;
            target.sendMessage(target.obtainMessage(268435459, safeCheck, 0, msg));
        }
    }

    @Override
    protected void onFailure(String message) {
        if (target != null) {
            target.sendMessage(target.obtainMessage(268435459, 0, 0, message));
        }
    }
}
