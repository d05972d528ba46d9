/*
 * Posts a cart's delivery and installation choices to the cart service and reads back either the
 * updated cart data or an error message. All inputs come through the constructor, so each instance
 * is bound to one submission. Success means data.cartHeadInfo.isSuccess equals "Y", and in that
 * case the raw "data" object is returned. Otherwise the message comes from the first usable entry
 * in data.errorInfos, falling back to the top-level "msg".
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提交配送及安装信息
 *
 */
public class RecDeliveryInfoTask extends SuningJsonTask {
    private String cart2No;
    private String secondaryParam;
    /**
     * Sent as one string form field. The task neither builds nor checks its content.
     */
    private String deliveryAndInstallInfos;

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResponse((JSONObject) json);
    }

    public RecDeliveryInfoTask(String cart2No, String secondaryParam, String deliveryAndInstallInfos) {
        this.cart2No = cart2No;
        this.secondaryParam = secondaryParam;
        this.deliveryAndInstallInfos = deliveryAndInstallInfos;
    }


    // 1 = POST
    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        // The request gets 15000 ms (15 seconds) before timing out.
        return 15000;
    }

    @Override
    public String getUrl() {
        // Plain concatenation, so xdCartDomain must end with a separator.
        return UrlConfig.xdCartDomain + "xd-cart-web/cloud/cart2/recdeliAndInstallInfo.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair("cart2No", cart2No));
        parameters.add(new BasicNameValuePair("deliveryAndInstallInfos", deliveryAndInstallInfos));
        return parameters;
    }

    public SuningNetResult parseResponse(JSONObject json) {
        // optJSONObject yields null when "data" is absent or not an object, which skips straight
        // to the "msg" fallback.
        JSONObject data = json.optJSONObject("data");
        List<Cart2ErrorInfo> error = null;
        if (data != null) {
            JSONObject cartHerdInfo = data.optJSONObject("cartHeadInfo");
            // opt returns the raw value, so only the string "Y" counts. A boolean true or a
            // lowercase "y" is treated as failure.
            if (cartHerdInfo != null && "Y".equals(cartHerdInfo.opt("isSuccess")))
                return new BasicNetResult(true, data);
            if (data.has("errorInfos")){
                // Array entries that are not objects are skipped. An array holding only such
                // entries leaves an empty list, so the message falls back to "msg".
                JSONArray array = data.optJSONArray("errorInfos");
                if (array != null) {
                    error = new ArrayList<Cart2ErrorInfo>();
                    int l = array.length();
                    for (int i = 0; i < l; i++) {
                        JSONObject erro = array.optJSONObject(i);
                        if (erro != null) {
                            error.add(new Cart2ErrorInfo(erro));
                        }
                    }
                }
            }
        }
        if (error != null && !error.isEmpty()) {
            // Only the first collected error message is returned, even when the server reported
            // several.
            return new BasicNetResult(error.get(0).errorMessage);
        } else {
            // optString returns "" when "msg" is missing, so the failure may carry an empty
            // message.
            String errorMsg = json.optString("msg");
            return new BasicNetResult(errorMsg);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // A network error becomes a failure with an empty message rather than a boolean flag.
        return new BasicNetResult("");
    }
}
