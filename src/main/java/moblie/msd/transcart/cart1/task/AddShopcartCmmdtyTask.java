/*
 * Sends an add-to-cart JSON payload as a POST form field and turns the reply into an
 * AddShopcartBean result. The caller passes the JSON string to the constructor, or replaces it
 * with setJson before the body is read, and getRequestBody wraps it in a single "data" pair.
 * onNetResponse parses the whole decoded reply into the bean and reports success only when
 * resultCode is "0". On any other code it still returns whatever bean was parsed. The remaining
 * fields are only held through their getters and setters here and never enter the request.
 */
package moblie.msd.transcart.cart1.task;

import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.snxd.a.EncryptedJsonTask;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.model.AddShopcartBean;

import org.json.JSONObject;

/**
 * Posts the add-to-cart payload. Unlike the plain SuningJsonTask siblings, the request goes
 * through encryptRequestBody and the response through encryptResponse, both inherited from EncryptedJsonTask.
 */
public class AddShopcartCmmdtyTask extends EncryptedJsonTask {
    public static final int NEED_GET_SHOPCART_INFO = 1;
    private String json;
    private String pagetitle;
    private String operationTerminal;
    private String hallFoodFlag;
    private String businessMode;
    private String addType;
    private String requestStoreCode;
    private String requestMerchanCode;
    private String addSource;
    private int taskType;
    private boolean showTotalErrors;
    private String structJson;

    public String getStructJson() {
        return structJson;
    }

    public void setStructJson(String structJson) {
        this.structJson = structJson;
    }

    public boolean getShowTotalErrors() {
        return showTotalErrors;
    }

    public void setShowTotalErrors(boolean showTotalErrors) {
        this.showTotalErrors = showTotalErrors;
    }

    public String getAddType() {
        return addType;
    }

    public void setAddType(String addType) {
        this.addType = addType;
    }

    public String getBusinessMode() {
        return businessMode;
    }

    public void setBusinessMode(String businessMode) {
        this.businessMode = businessMode;
    }

    public String getHallFoodFlag() {
        return hallFoodFlag;
    }

    public void setHallFoodFlag(String hallFoodFlag) {
        this.hallFoodFlag = hallFoodFlag;
    }

    public String getOperationTerminal() {
        return operationTerminal;
    }

    public void setOperationTerminal(String operationTerminal) {
        this.operationTerminal = operationTerminal;
    }

    public String getPagetitle() {
        return pagetitle;
    }

    public void setPagetitle(String pagetitle) {
        this.pagetitle = pagetitle;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getRequestStoreCode() {
        return requestStoreCode;
    }

    public void setRequestStoreCode(String requestStoreCode) {
        this.requestStoreCode = requestStoreCode;
    }

    public String getAddSource() {
        return addSource;
    }

    public void setAddSource(String addSource) {
        this.addSource = addSource;
    }

    public String getRequestMerchanCode() {
        return requestMerchanCode;
    }

    public void setRequestMerchanCode(String requestMerchanCode) {
        this.requestMerchanCode = requestMerchanCode;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    /**
     * Whatever string is given, null included, becomes the value of the "data" pair.
     */
    public AddShopcartCmmdtyTask(String json) {
        this.json = json;
    }
    @Override
    public String getUrl() {
        // The path is joined by plain concatenation and no slash is inserted between host and
        // path.
        return ServiceHosts.TRANSACTION_HOST+"nstfs-web/center-repo/cart1/addcmmdty.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("data", json));
        // The one-pair list is handed to encryptRequestBody, and its return value, not the plain
        // list, is what gets sent.
        return encryptRequestBody(list);
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        AddShopcartBean addShopcartBean = null;
        // Every read below uses this decoded object rather than the raw json argument.
        JSONObject response = encryptResponse(json);
        String resultCode = response.optString("resultCode");
        String resultMessage = response.optString("resultMsg");
        try {
            // Parsing runs before the code check, so a failure reply can still carry a populated
            // bean. If parsing throws, the exception is swallowed and the bean stays null.
            addShopcartBean = com.alibaba.fastjson.JSONObject.parseObject(response.toString(), AddShopcartBean.class);
            if ("0".equals(resultCode)) {
                return new BasicNetResult(true, addShopcartBean);
            }
        } catch (Exception ex) {
        }
        // Reached for any code other than "0" and for parse failures. For example, resultCode "1"
        // with a parseable body gives false plus the parsed bean.
        return new BasicNetResult(false, addShopcartBean);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network failures keep only the error's errorType and an empty message.
        return new BasicNetResult(error.errorType,"");

    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }
    @Override
    public int getTimeoutMs() {
        // 12 * 1000 = 12000 ms, which is twelve seconds.
        return 12 * 1000;
    }

}
