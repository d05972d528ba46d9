/*
 * Modifies group-buy cart items by POSTing the serialized modify parameters as one unsigned data
 * field to the transaction host. The reply is parsed into GroupBuyProductModifyResponse, and that
 * bean is returned on success and on failure alike, so callers can inspect it either way. Only a
 * resultCode of "0" marks success, and transport errors give a bare failure.
 */
package moblie.msd.transcart.groupbuy.task;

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

import moblie.msd.transcart.groupbuy.model.bean.params.GroupBuyModifyProductParams;
import moblie.msd.transcart.groupbuy.model.bean.response.GroupBuyProductModifyResponse;

/**
 * 修改购物车商品
 */

public class GroupBuyProductModifyTask extends SuningJsonTask {

    /**
     * Starts as an empty string, so a task run without setParams sends an empty data field instead
     * of null.
     */
    private String data = "";

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(ServiceHosts.TRANSACTION_HOST).append("nstfs-web/pgcart/modifyCart.do").toString();
    }

    public void setParams(GroupBuyModifyProductParams modifyProductParams) {
        this.data = JSONObject.toJSONString(modifyProductParams);
    }


    @Override
    public int getTimeoutMs() {
        return 12 * 1000;
    }

    @Override
    public Map<String, String> getHeaders() {
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("data", data));
        return nvps;
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject json) {
        SuningNetResult result;
        GroupBuyProductModifyResponse response = null;
        try {
            // Parsing happens before the code check; if it throws, response stays null and the
            // catch block returns a failure with a null payload.
            response = JSONObject.parseObject(json.toString(), GroupBuyProductModifyResponse.class);
            if (json.has("resultCode") && "0".equals(json.optString("resultCode"))) {
                result = new BasicNetResult(true, response);
            } else {
                // A non-"0" code still returns the parsed bean, unlike the invoice tasks, which
                // pass only resultMsg.
                result = new BasicNetResult(false, response);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new BasicNetResult(false, response);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Transport errors carry no bean and no message.
        return new BasicNetResult(false);
    }
}
