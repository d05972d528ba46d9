package com.mivaro.mobile.msd.myebuy.addressmanager.request;

import android.content.Intent;
import android.os.Handler;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.myebuy.addressmanager.model.NewDeliverAddressComponent;
import com.mivaro.mobile.msd.utils.HostRequest;

import org.json.JSONObject;

import java.util.Map;

/**
 * Sends the changed fields of a receiving address (its addId among them): 0 when saved, 1 with the
 * service's message when refused, 2 when the service could not be reached.
 */
public class AddressSaveRequest {

    private final Handler handler;
    private final NewDeliverAddressComponent component;

    public AddressSaveRequest(Handler handler, NewDeliverAddressComponent component) {
        this.handler = handler;
        this.component = component;
    }

    public void save(Intent intent) {
        final Map<String, String> fields = component.fields(intent);
        new HostRequest(handler) {
            {
                for (Map.Entry<String, String> field : fields.entrySet()) {
                    param(field.getKey(), field.getValue());
                }
                post(SuningEBuyConfig.getInstance().mUrl + "msd/address/update.do");
            }

            @Override
            protected void onResult(JSONObject json) {
                send(isSuccess(json) ? 0 : 1, message(json, null));
            }

            @Override
            protected void onFailure(String message) {
                send(2, message);
            }
        };
    }
}
