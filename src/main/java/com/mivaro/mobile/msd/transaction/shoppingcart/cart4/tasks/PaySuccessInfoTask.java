/*
 * Requests the post-payment summary of one order from the cart domain and maps the JSON reply onto
 * a Cart4Model, whose data PaySuccessActivity displays. setParams must run before the task
 * executes, since getRequestBody reads orderId and appVersion from fields and adds app as
 * "android". The reply's code must equal "1" for success. A network error gives a failed result
 * with no data.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart4.tasks;

import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart4.model.Cart4Model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PaySuccessInfoTask extends SuningJsonTask {
    private String orderId;
    private String app = "android";
    private String appVersion;

    @Override
    public SuningNetResult onNetResponse(Object obj) {
        return parseResult((JSONObject) obj);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        // Requests time out after 15000 ms.
        return 15000;
    }

    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer(UrlConfig.CART_DOMAIN);
        sb.append("app/cart4/showPaySuccessInfo.do");
        return sb.toString();
    }

    public void setParams(String orderid, String appVersion) {
        this.orderId = orderid;
        this.appVersion = appVersion;
    }

    @Override
    public Map<String, String> getHeaders() {
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("orderId", orderId));
        list.add(new BasicNameValuePair("app", app));
        list.add(new BasicNameValuePair("appVersion", appVersion));
        return list;
    }

    /**
     * Parsing comes before the code check, so a reply whose code is not "1" still hands its model
     * back as data in a failed result. Any exception, such as a null body or a Gson type mismatch,
     * is printed and leaves the model null. A numeric code of 1 also passes, because optString
     * converts it to text.
     */
    public SuningNetResult parseResult(JSONObject object) {
        Cart4Model cartModel = null;

        try {
            cartModel = new GsonBuilder().create()
                    .fromJson(object.toString(), Cart4Model.class);
            if (object.has("code") && "1".equals(object.optString("code"))) {
                return new BasicNetResult(true, cartModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false, cartModel);
    }
}
