/*
 * Network task that submits an order for payment and extracts the data needed to launch the
 * payment SDK. The constructor stores the order ID and builds the device description once.
 * getRequestBody adds fixed flags, the order and a channel string. parseResult succeeds only when
 * the reply has all three required fields, and otherwise returns the server's error description.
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
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.utils.SystemUtils;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PaySubmitTask extends SuningJsonTask {

    private String orderId;
    private String clientInfo;

    public PaySubmitTask(String orderId){
        this.orderId = orderId;
        // Built once per task, so the same string is reused every time the body is built.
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
        return SuningUrl.ORDER_SUNING_COM + "mobile/v1/pay/paySubmit.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("supportEppPayV2", "1"));
        params.add(new BasicNameValuePair("newSdkFlag", "1"));
        // policyId and sdkFlag are fixed values sent with every request.
        params.add(new BasicNameValuePair("policyId", "11613"));
        params.add(new BasicNameValuePair("sdkFlag", "13"));
        // orderId must not be null, because trim is called on it. Surrounding spaces are removed
        // before sending.
        params.add(new BasicNameValuePair("orderId", orderId.trim()));
        params.add(new BasicNameValuePair("clientInfo", clientInfo));

        DeviceInfoService deviceInfo = SuningApplication.getInstance().getDeviceInfoService();
        // The channel string is "MOBILE|02|01|" followed by the app version name, "|" and the
        // channel ID. Both values are read from the device info service when the body is built.
        params.add(new BasicNameValuePair("paymentChannel", new StringBuffer("MOBILE|").append("02|").append("01|").append(deviceInfo.versionName).append("|").append(deviceInfo.channelID).toString()));
        return params;
    }

    public SuningNetResult parseResult(JSONObject json) {
        SuningNetResult result;
        String isSuccess = json.optString("isSuccess");
        String sdkString = json.optString("sdkString");
        String eppPayVersion = json.optString("eppPayVersion");
        // Success needs isSuccess equal to "1" and non-empty sdkString and eppPayVersion. The
        // result then carries them as a name-value pair with sdkString as the name and
        // eppPayVersion as the value.
        if ("1".equals(isSuccess) && !TextUtils.isEmpty(sdkString) && !TextUtils.isEmpty(eppPayVersion)) {
            NameValuePair params = new BasicNameValuePair(sdkString, eppPayVersion);
            result = new BasicNetResult(true, params);
        } else {
            // optString yields "" for a missing key, so a reply without errorDesc still produces a
            // result, with an empty message.
            String errorCode = json.optString("errorCode");
            String errorDesc = json.optString("errorDesc");
            SuningLog.e(this, "errorCode : " + errorCode + ", errorDesc : " + errorDesc);
            result = new BasicNetResult(errorDesc);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return parseResult((JSONObject) response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult("");
    }

    private String buildClientInfo() {
        // Builds "MOBILE|02|02|" plus the system version, "|" and the device model. Its third
        // segment differs from the one in paymentChannel.
        return new StringBuffer("MOBILE|").append("02|").append("02|").append(SystemUtils.getSystemVersion()).append("|").append(SystemUtils.getSystemModel()).toString();
    }
}
