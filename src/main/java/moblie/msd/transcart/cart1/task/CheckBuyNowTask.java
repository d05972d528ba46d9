/*
 * Posts a buy-now JSON payload, unencrypted, to the rec-settle endpoint on STORE_GATEWAY_HOST and
 * parses a successful reply into BuyNowResult. The request is a single "data" form field holding
 * the constructor's string. taskType defaults to TASK_NORMAL (2) and is only stored and returned
 * here. It plays no part in building the request or reading the reply.
 */
package moblie.msd.transcart.cart1.task;

import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.model.BuyNowResult;

import org.json.JSONObject;

public class CheckBuyNowTask extends SuningJsonTask {
    public static final int TASK_GET_TOTAL_NUM = 1;
    public static final int TASK_NORMAL = 2;
    private String json;
    private int taskType = TASK_NORMAL;

    public CheckBuyNowTask(String json) {
        this.json = json;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    @Override
    public String getUrl() {
        // This uses a different host, and a path beginning "nsstfs-web", from the cart1 tasks that
        // use TRANSACTION_HOST.
        return ServiceHosts.STORE_GATEWAY_HOST + "nsstfs-web/cart2/rec-settle.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> body = new ArrayList<NameValuePair>();
        body.add(new BasicNameValuePair("data", json));
        return body;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        String resultCode = jsonObject.optString("resultCode");
        String resultMessage = jsonObject.optString("resultMsg");
        try {
            if ("0".equals(resultCode)) {
                // The reply is parsed only after the code check, so a failure never carries a
                // bean. A parse exception is swallowed and falls through to the message-only
                // failure.
                BuyNowResult data = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.toString(), BuyNowResult.class);
                return new BasicNetResult(true, data);
            }
        } catch (Exception ex) {
        }
        // The failure result carries only the resultMsg text. For example, resultCode "2" gives
        // BasicNetResult(resultMsg), and a missing resultMsg gives "".
        return new BasicNetResult(resultMessage);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network failures keep only the errorType and an empty message.
        return new BasicNetResult(error.errorType, "");
    }

    public int getMethod() {
        // POST
        return 1;
    }

    public int getTimeoutMs() {
        // Twelve seconds, written in milliseconds.
        return 12 * 1000;
    }
}
