/*
 * Asks the transaction host for the status of online reward activities for one pay type. setParams
 * stores the pay type and fills source, version and terminal. getRequestBody sends these four
 * values as form fields, so setParams has to be called first. A resultCode of "0" yields success
 * with the parsed QueryRewardResponse. Any other code, a missing code or an exception returns the
 * response, possibly null, inside a failed result, and a network error fails with no data.
 */
package moblie.msd.transcart.cart4.task;

import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import moblie.msd.transcart.cart2.constants.NormalConstant;
import moblie.msd.transcart.cart4.model.bean.response.QueryRewardResponse;

import org.json.JSONObject;

public class QueryRewardTask extends SuningJsonTask {
    private String payType;
    private String source;
    private String version;
    private String terminal;

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        StringBuffer buffer = new StringBuffer(ServiceHosts.TRANSACTION_HOST);
        buffer.append("nsmpfs-web/reward/queryOnlineActivityStatus.do");
        return buffer.toString();
    }

    @Override
    public int getTimeoutMs() {
        return 12 * 1000;
    }

    public void setParams(String payType) {
        this.payType = payType;
        // source takes the cart terminal constant and terminal the literal "android", the reverse
        // of PaySuccessTak.
        source = NormalConstant.CART_TERMINAL[0];
        // The version is captured when setParams runs and reused for every body built afterwards.
        version = SuningApplication.getInstance().getDeviceInfoService().versionName;
        terminal = "android";
    }

    @Override
    public Map<String, String> getHeaders() {
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> listParams = new ArrayList<>();
        listParams.add(new BasicNameValuePair("payType", payType));
        listParams.add(new BasicNameValuePair("source", source));
        listParams.add(new BasicNameValuePair("version", version));
        listParams.add(new BasicNameValuePair("terminal", terminal));
        return listParams;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {

        QueryRewardResponse queryRewardResponse = null;
        try {

            queryRewardResponse = com.alibaba.fastjson.JSONObject.parseObject(json.toString(), QueryRewardResponse.class);
            // When resultCode is absent, this branch does nothing and control falls to the failed
            // result.
            if (!json.has("resultCode")) {

            } else {
                if ("0".equals(json.optString("resultCode"))) {
                    return new BasicNetResult(true, queryRewardResponse);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // queryRewardResponse is still sent on failure, so callers can read server fields even
        // when the code is not "0".
        return new BasicNetResult(false, queryRewardResponse);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
