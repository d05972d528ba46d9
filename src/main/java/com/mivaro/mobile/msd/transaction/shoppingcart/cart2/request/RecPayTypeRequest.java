/*
 * Posts a payment-type choice for a cart2No to the cart web service and reports only whether the
 * server answered with code "1". The payment fields, the channel "50" and the terminal "06" are
 * fixed inside the class, and the only caller input is cart2No through setCart2No. No reply body
 * is mapped, so even a successful result carries no model.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RecPayTypeRequest extends SuningJsonTask {
    private String cart2No;
    /**
     * No method in this class changes payType, childPayType or payPeriods, so every request sends
     * "01" and two empty strings.
     */
    private String payType = "01";
    private String childPayType = "";
    private String payPeriods = ""; //分期数
    private String operationChannel;//渠道：50
    private String operationTerminal;//操作端：06

    public RecPayTypeRequest() {
        operationChannel = "50";
        operationTerminal = "06";
    }

    @Override
    public SuningNetResult onNetResponse(Object result) {
        return parseResponse((JSONObject) result);
    }


    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(UrlConfig.CART_WEB_PREFIX);
        url.append("xd-cart-web/cloud/cart2/recPayType.do");
        return url.toString();
    }

    /**
     * Must be called before sending; otherwise cart2No goes into the body as null.
     */
    public void setCart2No(String cart2No) {
        this.cart2No = cart2No;
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("payType", this.payType));
        nvps.add(new BasicNameValuePair("childPayType", this.childPayType));
        nvps.add(new BasicNameValuePair("payPeriods", this.payPeriods));
        nvps.add(new BasicNameValuePair("cart2No", this.cart2No));
        nvps.add(new BasicNameValuePair("operationChannel", this.operationChannel));
        nvps.add(new BasicNameValuePair("operationTerminal", this.operationTerminal));
        return nvps;
    }

    /**
     * Everything in the reply except code is ignored: {"code":1} and {"code":"1"} both succeed,
     * and anything else, including a missing code, fails.
     */
    public SuningNetResult parseResponse(JSONObject result) {
        SuningNetResult netResult;
        if (result.has("code") && "1".equals(result.optString("code"))) {
            netResult = new BasicNetResult(true);
        } else {
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
