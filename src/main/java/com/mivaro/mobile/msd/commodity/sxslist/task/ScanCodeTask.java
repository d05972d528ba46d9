/*
 * Network task that looks up a product by scanned barcode in the current city and store.
 * setBarCode stores the code and takes a snapshot of the city and store codes, and getUrl puts all
 * three into the request path. The reply is mapped into SXSScanCodelModel, which is returned whole
 * only when its resultCode is "0".
 */
package com.mivaro.mobile.msd.commodity.sxslist.task;

import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSScanCodelModel;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ScanCodeTask extends SuningJsonTask {
    private String barCode;
    private String cityCode;
    private String storeCode;

    public ScanCodeTask() {
    }

    public SuningNetResult parseResult(JSONObject jSONObject) {
        // There is no try/catch here, so a Gson parse exception leaves parseResult and
        // onNetResponse without a failed result being built.
        SXSScanCodelModel model = new GsonBuilder().create().fromJson(jSONObject.toString(), SXSScanCodelModel.class);
        if (model == null || !"0".equals(model.getResultCode())) {
            return new BasicNetResult(false);
        }
        return new BasicNetResult(true, model);
    }

    public int getMethod() {
        return 0;
    }

    public List<NameValuePair> getRequestBody() {
        return new ArrayList();
    }

    public int getTimeoutMs() {
        return 15000;
    }

    public String getUrl() {
        // The order is city, store, then barcode, with a trailing "_" before ".htm". City "C",
        // store "S" and barcode "B" give "C_S_B_.htm".
        return new StringBuffer(UrlConfig.BASE_URL).append("cmwspds-web/api/barCode/getCmmdtyByBarCodeV2/").append(this.cityCode).append("_").append(this.storeCode).append("_").append(this.barCode).append("_.htm").toString();
    }

    public SuningNetResult onNetResponse(Object obj) {
        return parseResult((JSONObject) obj);
    }

    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        return new BasicNetResult(false);
    }

    /**
     * Also copies the current city and store codes, so it must run before the URL is built.
     * Location changes made after this call do not reach the task.
     */
    public void setBarCode(String str) {
        this.barCode = str;
        this.cityCode = SuningApplication.getInstance().getPoiService().getCityCode();
        this.storeCode = SuningApplication.getInstance().getPoiService().getStoreCode();
    }
}
