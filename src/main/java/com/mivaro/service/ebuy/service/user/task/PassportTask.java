package com.mivaro.service.ebuy.service.user.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.user.UserService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A sign-in at the passport host (ids/login). The passport signs in, sets the sign-in cookies
 * (ids_r_me, TGC, authId) and answers in JSON: "res_code" 0 or "success" true when signed in,
 * otherwise "errorCode" and its details (needVerifyCode, remainTimes, snapshotId, ...).
 * A refusal gives a failed result whose data is that JSON; a network failure one whose data type
 * is UserService.LOGIN_FAIL_BAD_NETWORK.
 */
abstract class PassportTask extends SuningJsonTask {

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public String getUrl() {
        return SuningUrl.PASSPORT_SUNING_COM + "ids/login";
    }

    /**
     * The parameters that every sign-in sends: a JSON answer, remember-me for the app, and the
     * member service that the passport hands the signed-in member on to.
     */
    List<NameValuePair> commonParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("viewType", "json"));
        params.add(new BasicNameValuePair("rememberMe", "true"));
        params.add(new BasicNameValuePair("rememberMeType", "app"));
        params.add(new BasicNameValuePair("client", "app"));
        params.add(new BasicNameValuePair("loginTheme", "b2c"));
        StringBuilder service = new StringBuilder();
        service.append(SuningUrl.AQ_SUNING_COM).append("asc/auth?targetUrl=");
        if ("sit".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
            service.append(SuningUrl.MY_API_SUNING_COM).append("msi-web/api/member/queryMemberBaseInfo.do");
        } else {
            service.append(SuningUrl.MY_API_SUNING_COM).append("api/member/queryMemberBaseInfo.do");
        }
        params.add(new BasicNameValuePair("service", service.toString()));
        return params;
    }

    static boolean isSignedIn(JSONObject response) {
        return response != null
                && (response.optInt("res_code", -1) == 0 || response.optBoolean("success", false));
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        if (isSignedIn(response)) {
            return new BasicNetResult(true, response);
        }
        return new BasicNetResult(false, response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(UserService.LOGIN_FAIL_BAD_NETWORK, error.errorType, error.getMessage());
    }
}
