/*
 * Logs in through a third-party OAuth provider by POSTing the provider name and authorization code
 * to the passport login endpoint. It asks for a JSON reply and a remembered app session. The
 * service parameter is a URL on the AQ host whose targetUrl points at the member base-info API on
 * the MY_API host, with a path that differs in the sit environment. parseResponse accepts any of
 * three success signals from the response.
 */
package com.mivaro.mobile.login.unionLogin.request;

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

import org.json.JSONException;
import org.json.JSONObject;

public class UnionLoginTask2 extends SuningJsonTask {

    private String oauthProvider;
    private String code;

    /**
     * The code comes first in the constructor even though the body sends oauth_provider first;
     * callers must keep that argument order.
     */
    public UnionLoginTask2(String incode, String inoauthProvider) {
        this.code = incode;
        this.oauthProvider = inoauthProvider;
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

@Override
public String getUrl() {
    return SuningUrl.PASSPORT_SUNING_COM + "ids/login";
}

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // viewType, rememberMe, rememberMeType and client are fixed values sent on every login.
        params.add(new BasicNameValuePair("oauth_provider", this.oauthProvider));
        params.add(new BasicNameValuePair("code", this.code));
        params.add(new BasicNameValuePair("viewType", "json"));
        params.add(new BasicNameValuePair("rememberMe", "true"));
        params.add(new BasicNameValuePair("rememberMeType", "app"));
        params.add(new BasicNameValuePair("client", "app"));
        // service is AQ_SUNING_COM + "asc/auth?targetUrl=" followed by the member info URL,
        // appended as is. ENVIRONMENT "sit", in any case, inserts msi-web/ before api/; every
        // other environment uses api/ directly.
        StringBuilder servieto = new StringBuilder();
        servieto.append(SuningUrl.AQ_SUNING_COM).append("asc/auth?targetUrl=");
        if("sit".equalsIgnoreCase(SuningUrl.ENVIRONMENT)){
            servieto.append(SuningUrl.MY_API_SUNING_COM).append("msi-web/api/member/queryMemberBaseInfo.do");
        }else{
            servieto.append(SuningUrl.MY_API_SUNING_COM).append("api/member/queryMemberBaseInfo.do");
        }
        params.add(new BasicNameValuePair("service", servieto.toString()));
        return params;
    }

    public SuningNetResult parseResponse(JSONObject response) {
        boolean success;
        // Success comes from res_code 0, success true, or a first data entry with status "1" when
        // code is "1". The defaults -1, false and "-1" make any missing field count as not
        // successful.
        int resCode = response.optInt("res_code", -1);
        success = response.optBoolean("success", false);
        JSONObject data;
        String status = "-1";
        String code = response.optString("code","-1");
        if ("1".equals(code)) {
            try {
                // An empty data array, or a first entry that is not an object, makes getJSONObject
                // throw. That is logged and status stays "-1".
                data = response.optJSONArray("data").getJSONObject(0);
                status = data.optString("status");
            } catch (JSONException e) {
                SuningLog.e(this, e);
            }
        }
        // The checks are combined with OR, so any one signal is enough. A failure keeps the whole
        // response object as its data.
        return resCode == 0 || success || "1".equals(status)
                ? new BasicNetResult(true)
                : new BasicNetResult(false, response);

    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return parseResponse((JSONObject) response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError volleyError) {
        // The network error's message is passed straight into the failed result.
        return new BasicNetResult(volleyError.getMessage());
    }
}
