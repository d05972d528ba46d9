/*
 * Saves a cart's invoice type and title by POSTing them together with store, city and location
 * identifiers, and maps the reply into a VoucherModel. setParams must be called first. It stores
 * the caller's values and also snapshots the current POI and area ids from the application's
 * location service, so later location changes show up only after another call. getRequestBody then
 * sends all eight fields as form pairs, with app fixed to "android". A reply counts as success
 * only when its "code" is "1".
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request;

import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.VoucherModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 保存发票信息
 *
 */
public class SaveInvoiceTask extends SuningJsonTask {
    /**
     * Every field except app stays null until setParams runs, so a body built earlier would hold
     * null values.
     */
    private String operationStoreCode;
    private String cityId;
    /**
     * The platform tag is set at declaration, and no method changes it.
     */
    private String app = "android";
    private String appVersion;
    private String invoiceType;
    private String invoiceName;
    private String poiId;
    private String areaId;

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResponse((JSONObject) json);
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
        // The path has no leading slash, so cartDomain must end with one.
        return new StringBuffer(UrlConfig.cartDomain).append("app/cart2/private/saveInvoice.do").toString();
    }

    public void setParams(String operationStoreCode, String cityId, String appVersion,
                          String invoiceType, String invoiceName) {
        this.operationStoreCode = operationStoreCode;
        this.cityId = cityId;
        this.appVersion = appVersion;
        this.invoiceType = invoiceType;
        this.invoiceName = invoiceName;
        // Location ids are read when setParams is called, not when the request is sent.
        poiId = SuningApplication.getInstance().getPoiService().getPoiId();
        areaId = SuningApplication.getInstance().getPoiService().getAreaId();
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns the inherited headers unchanged, and no invoice-specific header is added.
        Map<String, String> map = super.getHeaders();
        return map;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair("operationStoreCode", operationStoreCode));
        parameters.add(new BasicNameValuePair("cityId", cityId));
        parameters.add(new BasicNameValuePair("app", app));
        parameters.add(new BasicNameValuePair("appVersion", appVersion));
        parameters.add(new BasicNameValuePair("invoiceType", invoiceType));
        parameters.add(new BasicNameValuePair("invoiceName", invoiceName));
        parameters.add(new BasicNameValuePair("poiId", poiId));
        parameters.add(new BasicNameValuePair("areaId", areaId));
        return parameters;
    }

    public SuningNetResult parseResponse(JSONObject json) {
        VoucherModel voucherModel = null;
        try {
            // Mapping runs before the code check, so a failed reply still returns its model for
            // the caller to inspect.
            voucherModel = new GsonBuilder().create().fromJson(json.toString(), VoucherModel.class);
            if (json.has("code")) {
                // optString accepts both "1" and a numeric 1, and any other code falls through to
                // failure.
                if ("1".equals(json.optString("code"))) {
                    return new BasicNetResult(true, voucherModel);

                }
            }
        } catch (Exception e) {
            // Any exception, including a null json failing at toString, is logged and turned into
            // a failed result.
            e.printStackTrace();
        }
        return new BasicNetResult(false, voucherModel);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // A transport error yields a failure with no model.
        return new BasicNetResult(false);
    }
}
