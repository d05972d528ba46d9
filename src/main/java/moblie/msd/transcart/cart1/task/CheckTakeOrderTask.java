/*
 * Posts the settle-check JSON to toSettle.do and parses the reply into CheckOrderResult. Success
 * needs resultCode "0". Any other code is first reported through UomCartUtils.uomForTakeOrder,
 * which receives the code, the original request JSON, the formatted request headers, the URL and
 * the message, and the task then returns failure with the parsed bean. taskType (default
 * TASK_NORMAL) and showTotalErrors are only stored and returned here.
 */
package moblie.msd.transcart.cart1.task;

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

import moblie.msd.transcart.cart1.model.CheckOrderResult;
import moblie.msd.transcart.cart1.utils.UomCartUtils;

import org.json.JSONObject;

public class CheckTakeOrderTask extends SuningJsonTask {
    public static final int TASK_GET_TOTAL_NUM = 1;
    public static final int TASK_NORMAL = 2;
    private String json;
    private int taskType = TASK_NORMAL;
    private boolean showTotalErrors;

    public boolean isShowTotalErrors() {
        return showTotalErrors;
    }

    public void setShowTotalErrors(boolean showTotalErrors) {
        this.showTotalErrors = showTotalErrors;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public CheckTakeOrderTask(String json) {
        this.json = json;
    }

    @Override
    public String getUrl() {
        return ServiceHosts.TRANSACTION_HOST+"nstfs-web/center-repo/cart1/toSettle.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("data", json));
        return list;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        // This stays null if parsing throws, and it is still returned in that case.
        CheckOrderResult checkOrderResult = null;
        String resultCode = json.optString("resultCode");
        String resultMessage = json.optString("resultMsg");
        try {
            // Parsing happens before the code check, so a failure result can carry the parsed bean
            // too.
            checkOrderResult = com.alibaba.fastjson.JSONObject.parseObject(json.toString(), CheckOrderResult.class);
            if ("0".equals(resultCode)) {
                return new BasicNetResult(true, checkOrderResult);
            }else {
                // The headers actually sent on this request are turned into one string by
                // CartStatistics.formatHeaders and passed on as deviceToken.
                String deviceToken = CartStatistics.formatHeaders(getRequestHeaders());
                // this.json is the request payload field; the bare name json in this method is the
                // response parameter that shadows it.
                UomCartUtils.uomForTakeOrder(resultCode, this.json, deviceToken, getUrl(), resultMessage);
                return new BasicNetResult(false, checkOrderResult);
            }
        } catch (Exception ex) {
        }
        // Reached only when parsing or the reporting call throws. If reporting throws, the bean
        // has already been parsed and is returned with false.
        return new BasicNetResult(false, checkOrderResult);
    }


    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network failures keep only the errorType and an empty message.
        return new BasicNetResult(error.errorType,"");
    }
    @Override
    public int getMethod() {
        // POST
        return 1;
    }
    @Override
    public int getTimeoutMs() {
        return 12 * 1000;
    }
}
