/*
 * Submits a group-buy order by POSTing the serialized commit parameters as a single unsigned data
 * field. Before running, callers set the params and the cart number, which is used only for
 * reporting. When resultCode is "0", the parsed GroupBuyCommitOrderResponse is returned as
 * success. For any other code, the failure is reported through GroupBuyUomCart2Utils with the
 * request headers, URL and cart number. The caller still gets a failure result whose response
 * holds resultMsg and resultCode, so the server's reason stays available.
 */
package moblie.msd.transcart.groupbuy.task;

import com.alibaba.fastjson.JSONObject;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.common.d.CartStatistics;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import moblie.msd.transcart.groupbuy.model.bean.params.GroupBuyCommitOrderParams;
import moblie.msd.transcart.groupbuy.model.bean.response.GroupBuyCommitOrderResponse;
import moblie.msd.transcart.groupbuy.utils.GroupBuyUomCart2Utils;

/**
 * 提交订单
 */
public class GroupBuyOrderSubmitTask extends SuningJsonTask {
    /**
     * Commit parameters as JSON; an empty string when setParams was given null, and null if
     * setParams was never called.
     */
    private String data;
    /**
     * Cart number, passed only to the failure report; it is null unless setmCart2No was called.
     */
    private String mCart2No;

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(ServiceHosts.TRANSACTION_HOST).append("nstfs-web/pgcart/submitOrder.do").toString();
    }

    public void setParams(GroupBuyCommitOrderParams commitOrderParams) {
        if (commitOrderParams != null) {
            this.data = JSONObject.toJSONString(commitOrderParams);
        } else {
            // A null bean sends an empty data field.
            this.data = "";
        }
    }

    public void setmCart2No(String mCart2No) {
        this.mCart2No = mCart2No;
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
        String resultMsg = "", resultCode = "";
        GroupBuyCommitOrderResponse response = null;
        try {
            // The message and code are captured only when resultMsg is present; a reply with
            // resultCode but no resultMsg leaves both empty in the failure response.
            if (json.has("resultMsg")) {
                resultMsg = json.optString("resultMsg");
                resultCode = json.optString("resultCode");
            }
            response = JSONObject.parseObject(json.toString(), GroupBuyCommitOrderResponse.class);

            if (json.has("resultCode") && "0".equals(json.optString("resultCode"))) {
                return new BasicNetResult(true, response);
            }
            // This line is reached only for non-"0" codes. Any exception in parsing or reporting
            // is caught below, and the method falls through to the failure path.
            GroupBuyUomCart2Utils.umoForCommitCart2(resultCode, CartStatistics.formatHeaders(getRequestHeaders()), getUrl(), mCart2No);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When parsing threw, an empty bean is created, so every failure result carries a response
        // object.
        if (response == null) {
            response = new GroupBuyCommitOrderResponse();
        }
        // These lines overwrite whatever the parsed bean held with the values captured above, for
        // example empty strings when resultMsg was absent.
        response.setResultMsg(resultMsg);
        response.setResultCode(resultCode);
        return new BasicNetResult(false, response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

}
