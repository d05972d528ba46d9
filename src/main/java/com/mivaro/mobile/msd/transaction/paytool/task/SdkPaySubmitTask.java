/*
 * Network task for the newer SDK payment submit call. It sends the order IDs with a device
 * description and returns the pay string from the reply. It uses the same timeout, client info
 * format and error pattern as PaySubmitTask but sends only two fields.
 */
package com.mivaro.mobile.msd.transaction.paytool.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.common.utils.SystemUtils;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SdkPaySubmitTask extends SuningJsonTask {

    /**
     * Sent as one trimmed string, so it must not be null when the body is built.
     */
    private String orderIds;
    private String clientInfo;

    public SdkPaySubmitTask(String orderIds){
        this.orderIds = orderIds;
        this.clientInfo = buildClientInfo();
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
        return SuningUrl.ORDER_SUNING_COM + "mobile/v2/pay/sdkPaySubmit.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderIds", orderIds.trim()));
        params.add(new BasicNameValuePair("clientInfo", clientInfo));
        return params;
    }

    public SuningNetResult parseResult(JSONObject json) {
        SuningNetResult result;
        String code = json.optString("retCode");
        String payStr = json.optString("payStr");
        // Success needs retCode "0" and a non-empty payStr, and the pay string itself becomes the
        // result data. Any other reply logs errMsg and produces a failure carrying that message,
        // which is "" when the key is absent.
        if ("0".equals(code) && !TextUtils.isEmpty(payStr)) {
            result = new BasicNetResult(true, payStr);
        } else {
            String errMsg = json.optString("errMsg");
            SuningLog.e(this, "errMsg : " + errMsg);
            result = new BasicNetResult(errMsg);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return parseResult((JSONObject) response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // A transport error gives the same kind of result, with an empty message.
        return new BasicNetResult("");
    }

    private String buildClientInfo() {
        return new StringBuffer("MOBILE|").append("02|").append("02|").append(SystemUtils.getSystemVersion()).append("|").append(SystemUtils.getSystemModel()).toString();
    }
}
