/*
 * Asks the coupon service for the account's coupon count and turns the reply into a result whose
 * data is that count as text. getUrl and getRequestBody describe the call. onNetResponse sends the
 * JSON reply through parseCouponCount, and onNetErrorResponse turns a network error into a failed
 * result with no data.
 */
package com.mivaro.mobile.msd.member.entrance.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的优惠券数量接口
 */
public class CouponCountTask extends SuningJsonTask {

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return parseCouponCount((JSONObject) response);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // The endpoint is the coupon domain followed by a fixed path, joined as-is with no
        // separator added here.
        StringBuilder sb = new StringBuilder(UrlConfig.COUPON_DOMAIN);
        sb.append("cmwsps-web/app/coupon/queryAccountCouponCount.do");
        return sb.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        String versionName = null;
        // The request's only parameter is the app version. A missing service or an empty version
        // name falls back to a fixed version string, so the parameter is never empty.
        DeviceInfoService deviceInfoService = SuningApplication.getInstance().getDeviceInfoService();
        if (deviceInfoService != null && !TextUtils.isEmpty(deviceInfoService.versionName)) {
            versionName = deviceInfoService.versionName;
        } else {
            versionName = "3.6.2";
        }
        list.add(new BasicNameValuePair("version", versionName));
        return list;
    }

    public SuningNetResult parseCouponCount(JSONObject json) {

        String content = "";
        SuningNetResult netResult;
        // optInt returns 0 when resultCode is absent or not numeric, so such a reply also takes
        // the success path.
        int resultCode = json.optInt("resultCode");
        if (resultCode == 0) {
            // optString returns "" when count is missing, so a success can carry an empty string;
            // the count stays a string for the caller to parse.
            content = json.optString("count");
            netResult = new BasicNetResult(true, content);
        } else {
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
