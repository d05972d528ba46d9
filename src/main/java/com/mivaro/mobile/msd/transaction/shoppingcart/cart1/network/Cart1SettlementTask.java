/*
 * Posts a cart settlement request and turns the JSON reply into a BasicNetResult. Callers fill the
 * form fields through setParams, which also snapshots the dealer and area codes from the POI
 * service. getRequestBody then sends them as eight name-value pairs to the settlement path under
 * the cart base URL. A code of "1" means success; otherwise any data object is wrapped as a
 * Cart1CloudSettlt together with the server message.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.network;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1CloudSettlt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Function: 结算接口
 */
public class Cart1SettlementTask extends SuningJsonTask {
    private String areaId;// 城市编码
    private String storeLocation;// 默认门店编码
    private String cityCode;// 分站ID
    private String app = "android";// 平台
    private String flag;
    private String appVersion;//apk版本号
    private String determine;
    private String poiId;//经销商编码

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 1000 * 15;
    }

    @Override
    public String getUrl() {
        StringBuffer strBuf = new StringBuffer(UrlConfig.cartBaseUrl);
        strBuf.append("app/cart1/private/settlement.do");
        return strBuf.toString();
    }

    /**
     * Must run before the body is built, because every form field except app is set here. poiId
     * and areaId are read only once, at this call, so a later POI change does not reach this task
     * instance.
     */
    public void setParams(String ltd, String mdmCityCode, String flag, String appVersion, String determine) {
        this.storeLocation = ltd;
        this.cityCode = mdmCityCode;
        this.flag = flag;
        this.appVersion = appVersion;
        this.determine = determine;
        poiId = SuningApplication.getInstance().getPoiService().getPoiId();//经销商编码
        areaId = SuningApplication.getInstance().getPoiService().getAreaId();//城市编码
    }

    @Override
    public List<com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair> getRequestBody() {
        // The pair names are the keys the server reads, so renaming one here changes the request.
        // An unset field is passed to BasicNameValuePair as null.
        List<com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair> requestBody = new ArrayList<>();
        requestBody.add(new BasicNameValuePair("storeLocation", storeLocation));
        requestBody.add(new BasicNameValuePair("mdmCityCode", cityCode));
        requestBody.add(new BasicNameValuePair("flag", flag));
        requestBody.add(new BasicNameValuePair("app", app));
        requestBody.add(new BasicNameValuePair("appVersion", appVersion));
        requestBody.add(new BasicNameValuePair("determine", determine));
        requestBody.add(new BasicNameValuePair("poiId", poiId));
        requestBody.add(new BasicNameValuePair("areaId", areaId));
        return requestBody;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // The cast expects the JSON task to deliver a JSONObject; any other type throws
        // ClassCastException here.
        JSONObject jsOb = (JSONObject) response;
        return parseResponse(jsOb);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // The error detail is dropped, so callers see only a plain failure.
        return new BasicNetResult(false);
    }

    public SuningNetResult parseResponse(JSONObject jsOb) {
        BasicNetResult result;
        // Success carries no payload, so callers must not expect a data object on this path.
        if (jsOb.has("code") && "1".equals(jsOb.optString("code"))) {//成功时不解析data
            result = new BasicNetResult(true);
        } else {
            JSONObject data = jsOb.optJSONObject("data");
            if (data != null) {
                Cart1CloudSettlt settlt = new Cart1CloudSettlt(data);
                String msg = jsOb.optString("msg");
                if (settlt != null) {
                    settlt.setMsg(msg);
                }
                // The failure keeps the parsed settlement details plus the message. For example,
                // code "0" with a data object and msg "x" gives success=false, a Cart1CloudSettlt
                // and msg "x".
                result = new BasicNetResult(false, settlt);
            } else {
                // Without data, the failure keeps only the message, set through the (int, String)
                // constructor with 0.
                result = new BasicNetResult(0, jsOb.optString("msg"));
            }
        }
        return result;
    }
}
