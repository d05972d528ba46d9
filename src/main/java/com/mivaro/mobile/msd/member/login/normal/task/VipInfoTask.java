/*
 * Asks the member service whether the user has paid membership, sending no parameters, and parses
 * the reply into VipInfo. handleResponse returns success with the model only when resultCode is
 * "0" and resultData is an object. Otherwise it returns a result carrying resultMsg, which
 * optString makes empty when absent. Network errors become -2 with an empty message.
 */
package com.mivaro.mobile.msd.member.login.normal.task;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.member.login.normal.model.VipInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * VIP数据
 */
public class VipInfoTask extends SuningJsonTask {
    @Override
    public SuningNetResult onNetResponse(Object data) {
        return handleResponse((JSONObject) data);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.NSMFS_URL + "nsmfs-web/member/checkSuperMemberExist.do";
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // The list is left empty; the request carries no parameters of its own.
        List<NameValuePair> params = new ArrayList<>();
        return params;
    }


    public SuningNetResult handleResponse(JSONObject response) {
        String resultCode = response.optString("resultCode" );
        JSONObject dataObject = response.optJSONObject("resultData");
        // This endpoint uses resultCode/resultData with "0" for success, unlike code/data with "1"
        // in the other tasks here, so the checks cannot be shared.
        if ("0".equals(resultCode)&& dataObject!=null) {
            VipInfo model = new Gson().fromJson(dataObject.toString(), VipInfo.class);
            return new BasicNetResult(true,model);
        } else {
            String resultMessage = response.optString("resultMsg");
            return new BasicNetResult(resultMessage);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(-2, "");
    }

}
