/*
 * Requests direct cart2 data for a single commodity. setParams stores seven values supplied by the
 * caller, getRequestBody sends them plus the fixed platform tag "android" to the directCartTwo
 * path under the appUrl base with method code 1, and parseResult maps the whole JSON reply onto
 * Cart2Model. The reply's code field alone decides success, and the parsed model travels with both
 * successful and failed results. Network errors yield a failed result with no model.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request;

import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2Model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DirectCartTask extends SuningJsonTask {

    private String operationStoreCode;
    private String cityId;
    private String app = "android";
    private String appVersion;

    public DirectCartTask() {
    }

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResult((JSONObject) o);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {

        StringBuffer sb = new StringBuffer(UrlConfig.appUrl);
        sb.append("app/cart2/private/directCartTwo.do");
        return sb.toString();
    }


    /**
     * These four fields are declared after getUrl but work like the fields above: setParams is the
     * only method that fills them, and getRequestBody is the only one that reads them.
     */
    private String poiId;
    private String cmmdtyCode;
    private String shopCode;
    private String shopName;

    /**
     * Every value is stored as given, with no checks; call this before the body is built or the
     * pairs carry null. Several arguments are strings of a similar kind, so callers must pass them
     * in exactly the order of the parameter list.
     */
    public void setParams(String operationStoreCode, String cityId, String appVersion, String poiId, String cmmdtyCode, String shopCode, String shopName) {
        this.operationStoreCode = operationStoreCode;
        this.cityId = cityId;
        this.appVersion = appVersion;
        this.poiId = poiId;
        this.cmmdtyCode = cmmdtyCode;
        this.shopCode = shopCode;
        this.shopName = shopName;
    }

    @Override
    public Map<String, String> getHeaders() {
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Eight pairs are sent: the seven values from setParams in their stored order, with the
        // app tag placed after cityId.
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("operationStoreCode", operationStoreCode));
        list.add(new BasicNameValuePair("cityId", cityId));
        list.add(new BasicNameValuePair("app", app));
        list.add(new BasicNameValuePair("appVersion", appVersion));
        list.add(new BasicNameValuePair("poiId", poiId));
        list.add(new BasicNameValuePair("cmmdtyCode", cmmdtyCode));
        list.add(new BasicNameValuePair("shopCode", shopCode));
        list.add(new BasicNameValuePair("shopName", shopName));
        return list;
    }

    /**
     * Success requires a code field equal to "1". For example, {"code":"0"} still yields a
     * Cart2Model, returned inside a failed result. A Gson exception is printed and leaves the
     * model null in the failed result.
     */
    public SuningNetResult parseResult(JSONObject jsonObject) {

        Cart2Model model = null;
        try {
            model = new GsonBuilder().create().fromJson(jsonObject.toString(), Cart2Model.class);
            if (jsonObject.has("code")) {
                String code = jsonObject.optString("code");
                if ("1".equals(code)) {
                    return new BasicNetResult(true, model);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false, model);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        return new BasicNetResult(false);
    }
}
