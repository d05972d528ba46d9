/*
 * Calls the doCheckRegularMemAndPushRedPack endpoint with this device's id and denType "02", then
 * stores the returned memberId locally. parseResult reports success only when code is "1" and a
 * data object is present. In that case the memberId is written to shared preferences under
 * cipher_order before a true result is returned.
 */
package com.mivaro.mobile.ebuy.member.myebuy.cpacps.task;

import com.mivaro.mobile.ebuy.member.myebuy.AppHolder;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 校验会员并推送红包，保存返回的 memberId
 */
public class CheckRedPackTask extends SuningJsonTask {
    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetResponse(Object object) {
        return parseResult((JSONObject) object);
    }

    @Override
    public String getUrl() {
        return SuningUrl.M_SUNING_COM + "mts-web/redpackpush/private/doCheckRegularMemAndPushRedPack.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("deviceNo", AppHolder.getInstance().getDeviceInfo().deviceId));
        list.add(new BasicNameValuePair("denType", "02"));
        return list;
    }

    public SuningNetResult parseResult(JSONObject object) {
        if (object != null) {
            String code = object.optString("code");
            if ("1".equals(code)) {
                JSONObject result = object.optJSONObject("data");
                if (result != null) {
                    String cipher = result.optString("memberId");
                    SuningLog.i("BindNetUnionTask memberId " + cipher);
                    // The memberId is stored even when it is an empty string from a missing key,
                    // and it replaces any earlier cipher_order value. The result carries no
                    // payload, so the value has to be read back from preferences.
                    SuningSP.getInstance().putPreferencesVal("cipher_order", cipher);
                    return new BasicNetResult(true);
                }
            }
        }
        // A null reply, a code other than "1", a missing data object or a transport error all end
        // as a plain failure with no payload.
        return new BasicNetResult(false);
    }
}
