/*
 * Sends the delivery and installation choices for a cart2 order. setInstallParams stores the order
 * number and an already formatted info string. parseInstallResult reports success from the reply's
 * code alone, with no payload.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.request;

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

/**
 * 记录送货安装信息
 */

public class RecordInstallTask extends SuningJsonTask {
    /**交易流水号*/
    private String cart2No;
    /**送货和安装信息*/
    private String deliveryAndInstallInfos;

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseInstallResult((JSONObject) o);
    }

    /**
     * deliveryAndInstallInfos is forwarded unchanged, so the caller must build the text the server
     * expects; this task does no formatting or checking.
     */
    public void setInstallParams(String cart2No, String deliveryAndInstallInfos){
        this.cart2No = cart2No;
        this.deliveryAndInstallInfos = deliveryAndInstallInfos;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 15 * 1000;
    }

    @Override
    public String getUrl() {
        // Plain concatenation gives the same URL that the StringBuffer form produces in the other
        // tasks.
        return UrlConfig.SXSF_URL + "sxsf-web/cloud/cart2/recdeliAndInstallInfo.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("cart2No",cart2No));
        parameters.add(new BasicNameValuePair("deliveryAndInstallInfos",deliveryAndInstallInfos));
        return parameters;
    }

    public SuningNetResult parseInstallResult(JSONObject resultData){
        BasicNetResult basicNetResult;
        // Only code "1" counts. Any data or msg in the reply is ignored, so callers learn nothing
        // beyond success or failure.
        if (resultData.has("code") && "1".equals(resultData.optString("code"))) {
            basicNetResult = new BasicNetResult(true);
        } else {
            basicNetResult = new BasicNetResult(false);
        }
        return basicNetResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors are built from a String, as in QueryDeliveryTimeTask, rather than with
        // the false flag used when the code fails.
        return new BasicNetResult("");
    }
}
