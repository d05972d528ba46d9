/*
 * Fetches the payment-success details for an order from the app domain and parses the JSON reply
 * into a Cart4Model. setParams must be called first, because getRequestBody reads the stored order
 * id and app version, together with the fixed app value "android", to build the three request
 * pairs. onNetResponse casts the reply to a JSONObject and passes it to parseResponse; a network
 * error becomes a failed result with no model attached.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart4.task;

import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart4.model.Cart4Model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支付成功接口
 */
public class PaySuccessTask extends SuningJsonTask {
    private String orderId;
    private String app = "android";
    private String appVersion;

    @Override
    public SuningNetResult onNetResponse(Object obj) {
        return parseResponse((JSONObject) obj);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        // Gives 15000, the timeout in milliseconds.
        return 15 * 1000;
    }

    @SuppressWarnings("deprecation")
    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer(UrlConfig.appDomain);
        // Joined without a slash, so appDomain must end in one for the address to be valid.
        sb.append("app/cart4/showPaySuccessInfo.do");
        return sb.toString();
    }

    /**
     * @param orderId    订单号
     * @param appVersion 应用版本号
     */
    public void setParams(String orderId, String appVersion) {
        this.orderId = orderId;
        this.appVersion = appVersion;
    }

    @Override
    public Map<String, String> getHeaders() {
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvp = new ArrayList<NameValuePair>();
        // Values are read when the body is built, so calling setParams later changes what is sent.
        nvp.add(new BasicNameValuePair("orderId", this.orderId));
        nvp.add(new BasicNameValuePair("app", app));
        nvp.add(new BasicNameValuePair("appVersion", this.appVersion));
        return nvp;
    }

    /**
     * 解析返回数据
     */
    public SuningNetResult parseResponse(JSONObject response) {
        Cart4Model model = null;
        try {
            // Parsing happens before the code check: a code other than "1" still returns the model
            // with a false flag, while a Gson or JSON exception is printed and returns false with
            // a null model.
            model = new GsonBuilder().create().fromJson(response.toString(), Cart4Model.class);
            if (response.has("code")) {
                // Only the exact string "1" counts as success; for example a code of "0" or a
                // missing code field gives a failed result.
                if ("1".equals(response.optString("code"))) {
                    return new BasicNetResult(true, model);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false, model);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
