/*
 * Requests the cart-two coupon list from the transaction host as one JSON "data" form field. That
 * field is built by whichever setter ran last, and each setter overwrites the other. onNetResponse
 * parses the reply into CouponModel and succeeds only when resultCode is the text "0". Otherwise
 * it passes the code and message to uomStatInf, which calls getErrorMsg, and then returns a
 * failure that still holds the parsed model. Network errors give a failure with no payload.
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
import moblie.msd.transcart.cart2.model.bean.params.Cart2QueryCouponParams;
import moblie.msd.transcart.cart2.model.bean.response.CouponModel;

public class Cart2CouponQueryTask extends SuningJsonTask {

    /**
     * Serialized request shared by both setters and getRequestBody; the last setter call wins.
     */
    private String data;

    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer(ServiceHosts.TRANSACTION_HOST);
        sb.append("nstfs-web/center-repo/cart2/queryCartTwoCouponList.do");
        return sb.toString();
    }

    public void setParams(Cart2QueryCouponParams params){
        data = JSONObject.toJSONString(params);
    }

    /**
     * Same endpoint and field as setParams, but built from the auto-save parameter type.
     */
    public void setAutoParams(Cart2AutoSaveCouponParams params){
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
        CouponModel model = null;
        try {
            model = JSONObject.parseObject(returnJson.toString(), CouponModel.class);
            if (returnJson.has("resultCode")){
                if ("0".equals(returnJson.optString("resultCode"))){
                    return new BasicNetResult(true,model);
                }
            }
            // Reached when resultCode is missing or not "0"; a missing key reaches here as
            // optString's empty string.
            uomStatInf(returnJson.optString("resultCode"),returnJson.optString("resultMsg"));
        } catch (Exception e) {
            // Catches exceptions from parsing or from the error-statistics path; model stays null
            // if parsing failed.
            e.printStackTrace();
        }
        return new BasicNetResult(false,model);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    public void uomStatInf(String resultCode,String resultMsg){
        String[] strArr = getErrorMsg(resultCode, resultMsg);
        if (strArr != null){
            int length = strArr.length;
        }
    }

    /**
     * 获取相关错误提示信息.
     */
    public String[] getErrorMsg(String resultCode,String resultMsg) {
        // A new two-element array whose slots are both null; resultCode and resultMsg are not
        // read.
        String[] msg = new String[2];
        return msg;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        // 12000 ms, so twelve seconds per request, matching the promotion task.
        return 12000;
    }
}
