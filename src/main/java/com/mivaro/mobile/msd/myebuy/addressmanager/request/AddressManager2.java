package com.mivaro.mobile.msd.myebuy.addressmanager.request;

import android.os.Handler;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.home.model.DefaultAddress;
import com.mivaro.mobile.msd.utils.HostRequest;

import org.json.JSONObject;

/** Deletes one of the user's receiving addresses: 4102 when done, else 4103. */
public class AddressManager2 {

    private final Handler handler;

    public AddressManager2(Handler handler) {
        this.handler = handler;
    }

    public void delete(DefaultAddress address) {
        final String addId = address.getAddId();
        new HostRequest(handler) {
            {
                param("addId", addId);
                post(SuningEBuyConfig.getInstance().mUrl + "msd/address/delete.do");
            }

            @Override
            protected void onResult(JSONObject json) {
                send(isSuccess(json) ? 4102 : 4103, message(json, null));
            }

            @Override
            protected void onFailure(String message) {
                send(4103, message);
            }
        };
    }
}
