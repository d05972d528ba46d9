/*
 * Asks the order service for a payment token for one or more orders, sending the order ids and a
 * client description built once at construction. Success returns the token, and failure returns
 * the server's error message.
 */
package com.mivaro.mobile.msd.transaction.paytool.request;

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

    private String clientInfo;
    private String orderIds;

    public SdkPaySubmitTask(String orderIds) {
        this.orderIds = orderIds;
        // Built once per task, so the system version and model are read when the task is created,
        // not when it is sent.
        clientInfo = buildClientInfo();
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
        // orderIds must be non-null; whitespace at either end is trimmed before sending.
        params.add(new BasicNameValuePair("orderIds", orderIds.trim()));
        params.add(new BasicNameValuePair("clientInfo", clientInfo));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        String retCode = response.optString("retCode");
        String payToken = response.optString("payStr");
        BasicNetResult basicNetResult = null;
        // Both checks are needed: a reply with retCode 0 but no payStr gets an empty string from
        // optString and is treated as a failure carrying errMsg.
        if ("0".equals(retCode) && !TextUtils.isEmpty(payToken)) {
            basicNetResult = new BasicNetResult(true, payToken);
        } else {
            String errMsg = response.optString("errMsg");
            SuningLog.e(this,"errMsg : " + errMsg);
            basicNetResult = new BasicNetResult(errMsg);
        }
        return basicNetResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult("");
    }

    private String buildClientInfo() {
        StringBuffer stringBuffer = new StringBuffer();
        // Produces a pipe-separated string of three fixed fields followed by the OS version and
        // the device model, with no trailing separator.
        stringBuffer.append("MOBILE|").append("02|").append("02|");
        stringBuffer.append(SystemUtils.getSystemVersion()).append("|");
        stringBuffer.append(SystemUtils.getSystemModel());
        return stringBuffer.toString();
    }
}
