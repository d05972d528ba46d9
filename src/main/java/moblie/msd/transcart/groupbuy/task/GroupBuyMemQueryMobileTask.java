/*
 * Requests a customer mobile number from the store gateway with a POST that has no payload beyond
 * source, app version and a sign. Because there is no data to sign, the sign is computed over a
 * key chosen by the runtime environment. A "0" resultCode yields success with the resultData
 * string as its payload. Other codes return a failure with resultMsg, and transport errors return
 * the error type with an empty message.
 */
package moblie.msd.transcart.groupbuy.task;

import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.common.e.PriceNumberUtils;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询用户手机号码
 */

public class GroupBuyMemQueryMobileTask extends SuningJsonTask {

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getUrl() {
        // This builds on ServiceHosts.STORE_GATEWAY_HOST, while the other tasks build on ServiceHosts.TRANSACTION_HOST.
        return new StringBuilder(ServiceHosts.STORE_GATEWAY_HOST).append("nsmfs-web/mem/query-cust-mobile.do").toString();
    }

    @Override
    public int getTimeoutMs() {
        return 12 * 1000;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("source", "android"));
        nvps.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        // Only an environment value of exactly "prd" selects the first key; every other
        // environment selects the second.
        String token = "prd".equals(SuningApplication.getInstance().getEnvService()) ? "PRD_SIGN_KEY_PLACEHOLDER" : "TEST_SIGN_KEY_PLACEHOLDER";
        // The sign comes from PriceNumberUtils applied to the key alone, unlike the other tasks,
        // which sign their JSON payload.
        nvps.add(new BasicNameValuePair("sign", PriceNumberUtils.getSign(token)));
        return nvps;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        SuningNetResult result;
        // Success requires resultCode to be exactly "0", and resultData is then read as the mobile
        // number string.
        if ("0".equals(json.optString("resultCode"))) {
            String mobile = json.optString("resultData");
            if (mobile == null) {
                // A null mobile is replaced by an empty string, so a successful result never
                // carries a null payload.
                result = new BasicNetResult(true, "");
            } else {
                try {
                    result = new BasicNetResult(true, mobile);
                } catch (Exception e) {
                    e.printStackTrace();
                    result = new BasicNetResult(json.optString("resultMsg"));
                }
            }
        } else {
            result = new BasicNetResult(json.optString("resultMsg"));
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // The error type is passed through with an empty message, whereas the other tasks return a
        // bare failure.
        return new BasicNetResult(error.errorType, "");
    }
}
