package com.mivaro.mobile.msd.shopcart.information.logical;

import android.content.ContentValues;
import android.os.Handler;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.shopcart.information.model.Cart1CloudInfo;
import com.mivaro.mobile.msd.utils.HostRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Sends the queued cart operations (add, delete, tick or quantity of a line) and gets the cart back:
 * 268435462 with the Cart1CloudInfo, or 268435463.
 */
class CloudCartUpdater extends HostRequest {

    private Handler target;

    CloudCartUpdater() {
        super(null);
    }

    void setHandler(Handler handler) {
        this.target = handler;
    }

    void update(Map<String, ContentValues> operates) {
        JSONArray operations = new JSONArray();
        synchronized (operates) {
            for (ContentValues values : operates.values()) {
                JSONObject op = new JSONObject();
                for (String key : values.keySet()) {
                    try {
                        op.put(key, values.getAsString(key));
                    } catch (JSONException e) {
                        // a key the JSON can't hold is left out
                    }
                }
                operations.put(op);
            }
        }
        SuningEBuyApplication app = SuningEBuyApplication.getInstance();
        param("storeCode", app.mAddressInfo == null ? "" : app.mAddressInfo.getStoreID());
        param("operations", operations.toString());
        post(SuningEBuyConfig.getInstance().mUrl + "msd/cart1/updateCartInfo.do");
    }

    @Override
    protected void onResult(JSONObject json) {
        if (target != null) {
            target.sendMessage(target.obtainMessage(268435462, new Cart1CloudInfo(json)));
        }
    }

    @Override
    protected void onFailure(String message) {
        if (target != null) {
            target.sendEmptyMessage(268435463);
        }
    }
}
