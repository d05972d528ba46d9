/*
 * Posts cart-two promotion parameters as JSON to the transaction host's auto-use-promotion
 * endpoint and turns the reply into a success or failure result. setParams should run before the
 * request body is built, since getRequestBody sends the stored JSON string as the single "data"
 * form field, and that value is null if setParams was never called. onNetResponse parses the whole
 * reply into the response bean and reports success only when resultCode is the text "0". Network
 * errors yield a failure with no payload.
 */
package moblie.msd.transcart.cart2.task;

import com.alibaba.fastjson.JSONObject;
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

import moblie.msd.transcart.cart2.model.bean.params.Cart2AutoSaveCouponParams;
import moblie.msd.transcart.cart2.model.bean.response.Cart2AutoSaveCouponResponse;

public class Cart2CouponIntegralCardTask extends SuningJsonTask {

    /**
     * JSON text from the last setParams call, read later by getRequestBody.
     */
    private String data;

    @Override
    public String getUrl() {
        // No slash is inserted, so the path is joined to the host string exactly as written.
        StringBuffer sb = new StringBuffer(ServiceHosts.TRANSACTION_HOST);
        sb.append("nstfs-web/center-repo/cart2/autoUsePromotion.do");
        return sb.toString();
    }

    public void setParams(Cart2AutoSaveCouponParams params){
        data = JSONObject.toJSONString(params);
    }

    @Override
    public Map<String, String> getHeaders() {
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameter = new ArrayList<NameValuePair>();
        parameter.add(new BasicNameValuePair("data",data));
        return parameter;
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject returnJson) {
        Cart2AutoSaveCouponResponse response = null;
        try {
            // Parsing comes before the code check so a failed reply still carries the parsed bean;
            // if parsing throws, response stays null.
            response = JSONObject.parseObject(returnJson.toString(), Cart2AutoSaveCouponResponse.class);
            if (returnJson.has("resultCode")){
                // optString compares as text, so a numeric 0 in the reply also matches "0".
                if ("0".equals(returnJson.optString("resultCode"))) {
                    return new BasicNetResult(true, response);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false, response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        // 12000 ms, so each request waits up to twelve seconds.
        return 12000;
    }
}
