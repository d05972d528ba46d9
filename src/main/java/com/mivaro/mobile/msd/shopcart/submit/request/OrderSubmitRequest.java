package com.mivaro.mobile.msd.shopcart.submit.request;

import android.os.Handler;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.home.model.AddressInfo;
import com.mivaro.mobile.msd.shopcart.submit.model.Cart2ErrorInfo;
import com.mivaro.mobile.msd.shopcart.submit.model.Cart2OrderInfo;
import com.mivaro.mobile.msd.utils.HostRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Submits the confirmed order: its goods' activities, the delivery address and slot, whether it is
 * picked up, and the buyer's message. 50014 with the Cart2OrderInfo, or 50015 with the errors.
 */
public class OrderSubmitRequest extends HostRequest {

    public OrderSubmitRequest(Handler handler) {
        super(handler);
    }

    public void sendRequest(List<String> activityIds, AddressInfo address, String deliveryTime,
            String isCPickUp, String buyerMessage) {
        StringBuilder ids = new StringBuilder();
        for (String id : activityIds) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(id == null ? "" : id);
        }
        param("activityItemNos", ids);
        if (address != null) {
            param("addressId", address.getAddId()).param("receiverName", address.getUserName())
                    .param("receiverPhone", address.getPhone()).param("address", address.getAddress())
                    .param("storeCode", address.getStoreID());
        }
        param("deliveryTime", deliveryTime).param("isCPickUp", isCPickUp).param("buyerMessage", buyerMessage);
        post(SuningEBuyConfig.getInstance().mUrl + "msd/cart2/submitOrder.do");
    }

    @Override
    protected void onResult(JSONObject json) {
        JSONArray errors = json.optJSONArray("errorInfos");
        if (errors != null && errors.length() > 0) {
            List<Cart2ErrorInfo> list = new ArrayList<Cart2ErrorInfo>();
            for (int i = 0; i < errors.length(); i++) {
                JSONObject error = errors.optJSONObject(i);
                if (error != null) {
                    list.add(new Cart2ErrorInfo(error));
                }
            }
            send(50015, list);
        } else {
            send(50014, new Cart2OrderInfo(json));
        }
    }

    @Override
    protected void onFailure(String message) {
        List<Cart2ErrorInfo> list = new ArrayList<Cart2ErrorInfo>();
        list.add(new Cart2ErrorInfo("", message));
        send(50015, list);
    }
}
