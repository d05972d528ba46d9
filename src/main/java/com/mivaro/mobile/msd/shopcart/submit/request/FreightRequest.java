package com.mivaro.mobile.msd.shopcart.submit.request;

import android.os.Handler;

import com.google.gson.Gson;
import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.myebuy.myticket.model.Cart2CouponBean;
import com.mivaro.mobile.msd.shopcart.submit.model.Cart2ProductInfo;
import com.mivaro.mobile.msd.utils.HostRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks which of the user's coupons the order's goods can use, with the freight they would pay
 * without one: 1 with the coupons, or 2 when there are none.
 */
public class FreightRequest extends HostRequest {

    public FreightRequest(Handler handler) {
        super(handler);
    }

    public void sendRequest(List<Cart2ProductInfo> products, String oldFreight) {
        StringBuilder codes = new StringBuilder();
        for (Cart2ProductInfo product : products) {
            if (codes.length() > 0) {
                codes.append(',');
            }
            codes.append(product.cmmdtyCode);
        }
        SuningEBuyApplication app = SuningEBuyApplication.getInstance();
        param("cmmdtyCodes", codes).param("freight", oldFreight)
                .param("storeCode", app.mAddressInfo == null ? "" : app.mAddressInfo.getStoreID());
        post(SuningEBuyConfig.getInstance().mUrl + "msd/cart2/queryUsableCoupons.do");
    }

    @Override
    protected void onResult(JSONObject json) {
        JSONArray array = json.optJSONArray("couponList");
        List<Cart2CouponBean> coupons = new ArrayList<Cart2CouponBean>();
        Gson gson = new Gson();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject coupon = array.optJSONObject(i);
            if (coupon != null) {
                coupons.add(gson.fromJson(coupon.toString(), Cart2CouponBean.class));
            }
        }
        if (coupons.isEmpty()) {
            send(2, null);
        } else {
            send(1, coupons);
        }
    }

    @Override
    protected void onFailure(String message) {
        send(2, null);
    }
}
