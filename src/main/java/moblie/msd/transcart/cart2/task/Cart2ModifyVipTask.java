/*
 * Sends a VIP change request for the cart and returns the parsed reply. setParams stores the
 * parameter bean as a fastjson string, or an empty string when given null. getRequestBody posts
 * that string as the single "data" pair to a cart2 endpoint under nstfs-web. The reply is mapped
 * with Gson onto Cart2ModifyVipResponse and returned with a flag that is true only for resultCode
 * "0".
 */
package moblie.msd.transcart.cart2.task;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart2.model.bean.params.Cart2ModifyVipParams;
import moblie.msd.transcart.cart2.model.bean.response.Cart2ModifyVipResponse;

public class Cart2ModifyVipTask extends SuningJsonTask {

    /**
     * Starts as an empty string, so a body built before setParams still sends "data" with an empty
     * value.
     */
    private String data ="";

    public void setParams(Cart2ModifyVipParams params){
        if (params != null) {
            data = JSONObject.toJSONString(params);
        }else {
            // A null bean resets data to empty rather than keeping earlier parameters.
            data ="";
        }
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(ServiceHosts.TRANSACTION_HOST);
        url.append("nstfs-web/center-repo/cart2/modifyVip.do");
        return url.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("data", data));
        return nvps;
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject jsonObject) {
        Cart2ModifyVipResponse response = null;
        try {
            Gson gson = new GsonBuilder().create();
            // Parsed before the code check so the failure result can also carry the bean. A Gson
            // exception leaves it null.
            response = gson.fromJson(jsonObject.toString(), Cart2ModifyVipResponse.class);
            if (jsonObject.has("resultCode") && "0".equals(jsonObject.optString("resultCode"))) {
                return new BasicNetResult(true, response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On failure the caller gets the bean, possibly null, instead of resultMsg.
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
        return 12 * 1000;
    }
}
