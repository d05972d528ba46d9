package com.mivaro.mobile.msd.myebuy.addressmanager.request;

import android.os.Handler;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.home.model.DefaultAddress;
import com.mivaro.mobile.msd.utils.HostRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the signed-in user's receiving addresses: 1 with the list, 3 when there are none, 269
 * when the session has lapsed, or 0.
 */
public class AddressListLoader extends HostRequest {

    public AddressListLoader(Handler handler) {
        super(handler);
    }

    public void load() {
        get(SuningEBuyConfig.getInstance().mUrl + "msd/address/list.do");
    }

    @Override
    protected void onResult(JSONObject json) {
        if ("needLogin".equals(json.optString("errorCode"))) {
            send(269, null);
            return;
        }
        JSONArray array = json.optJSONArray("addressList");
        List<DefaultAddress> addresses = new ArrayList<DefaultAddress>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                addresses.add(AddressParser.parse(item));
            }
        }
        if (addresses.isEmpty()) {
            send(3, addresses);
        } else {
            send(1, addresses);
        }
    }

    @Override
    protected void onFailure(String message) {
        send(0, message);
    }
}
