package com.mivaro.service.ebuy.service.user.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.user.model.UserInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * 查询用户信息：the signed-in member's base information ("memeberType" and "memberBaseInfo"),
 * as a UserInfo for the account it was signed in with.
 */
public class QueryUserInfoTask extends SuningJsonTask {

    private final String logonAccount;

    public QueryUserInfoTask(String logonAccount) {
        this.logonAccount = logonAccount;
    }

    @Override
    public int getMethod() {
        return METHOD_GET;
    }

    @Override
    public String getUrl() {
        if ("sit".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
            return SuningUrl.MY_API_SUNING_COM + "msi-web/api/member/queryMemberBaseInfo.do";
        }
        return SuningUrl.MY_API_SUNING_COM + "api/member/queryMemberBaseInfo.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        if (response != null && response.optJSONObject("memberBaseInfo") != null) {
            return new BasicNetResult(true, new UserInfo(response, logonAccount));
        }
        String message = response == null ? "" : response.optString("errorMsg");
        return new BasicNetResult(SuningNetError.ERROR_NOT_LOGIN, message);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(error.errorType, error.getMessage());
    }
}
