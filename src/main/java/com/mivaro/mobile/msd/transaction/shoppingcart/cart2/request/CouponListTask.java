/*
 * Fetches the coupon list from the queryCouponListInfo path under the appUrl base. setParams
 * stores the store code, city id and app version, getRequestBody sends the city id, the fixed
 * platform tag "android" and the app version, and parseResult maps the whole reply onto
 * CouponModel. The reply's code field alone decides success. The parsed model is attached to
 * failed results too, so callers can still read the server's fields from it.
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
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.CouponModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CouponListTask extends SuningJsonTask {

    private String storeCode;
    private String cityId;
    private String app = "android";
    private String appVersion;

    public CouponListTask() {
    }

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResult((JSONObject) o);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {

        StringBuffer sb = new StringBuffer(UrlConfig.appUrl);
        sb.append("app/cardcoupon/private/queryCouponListInfo.do");
        return sb.toString();
    }

    /**
     * Call before the request body is built; any value left unset makes its pair carry null.
     */
    public void setParams(String storeCode, String cityId, String appVersion) {
        this.storeCode = storeCode;
        this.cityId = cityId;
        this.appVersion = appVersion;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Delegates to the base headers unchanged; headers added here would affect only this task.
        return super.getHeaders();
    }


    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("cityId", cityId));
        list.add(new BasicNameValuePair("app", app));
        list.add(new BasicNameValuePair("appVersion", appVersion));
        return list;
    }

    /**
     * The full reply, not just a data object, is parsed, so CouponModel must mirror the top-level
     * fields. A code of "1" gives success with the model; any other or missing code gives failure
     * with the same model. If Gson throws, the exception is printed and the failure carries null,
     * because model was never assigned.
     */
    public SuningNetResult parseResult(JSONObject jsonObject) {

        CouponModel model = null;
        try {
            model = new GsonBuilder().create().fromJson(jsonObject.toString(), CouponModel.class);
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
