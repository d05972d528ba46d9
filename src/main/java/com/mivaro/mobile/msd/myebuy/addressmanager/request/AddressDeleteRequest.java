package com.mivaro.mobile.msd.myebuy.addressmanager.request;

import android.content.Intent;
import android.os.Handler;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.myebuy.addressmanager.model.NewDeliverAddressComponent;
import com.mivaro.mobile.msd.utils.HostRequest;

import org.json.JSONObject;

import java.util.Map;

/**
 * Sends a new receiving address, from the extras the add page put together: 4100 with its id, or
 * 4101 with the service's message.
 */
public class AddressDeleteRequest {

    private final Handler handler;
    private final NewDeliverAddressComponent component;

    public AddressDeleteRequest(Handler handler, NewDeliverAddressComponent component) {
        this.handler = handler;
        this.component = component;
    }

    public void request(Intent intent) {
        final Map<String, String> fields = component.fields(intent);
        new HostRequest(handler) {
            {
                for (Map.Entry<String, String> field : fields.entrySet()) {
                    param(field.getKey(), field.getValue());
                }
                post(SuningEBuyConfig.getInstance().mUrl + "msd/address/add.do");
            }

            @Override
            protected void onResult(JSONObject json) {
                if (isSuccess(json)) {
                    send(4100, json.optString("addId"));
                } else {
                    send(4101, message(json, null));
                }
            }

            @Override
            protected void onFailure(String message) {
                send(4101, message);
            }
        };
    }
}
