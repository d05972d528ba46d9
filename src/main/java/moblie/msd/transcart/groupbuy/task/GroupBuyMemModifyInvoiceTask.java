/*
 * Sends a POST that updates an invoice title on the transaction host. The caller must call
 * setParams first: it serializes the bean to JSON into data, and getRequestBody then both signs
 * that string and sends it, along with fixed source and app version fields. The reply becomes a
 * plain success when resultCode is "0" and otherwise a failure that carries resultMsg. Transport
 * errors give a bare failure with no message.
 */
package moblie.msd.transcart.groupbuy.task;

import com.alibaba.fastjson.JSONObject;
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

import moblie.msd.transcart.groupbuy.model.bean.params.GroupBuyModifyInvoiceParams;
import moblie.msd.transcart.groupbuy.utils.GroupBuySignUtils;

/**
 * 修改发票抬头
 */

public class GroupBuyMemModifyInvoiceTask extends SuningJsonTask {
    /**
     * JSON form of the parameters, and the string the sign is computed over; it stays null until
     * setParams runs, so it must be set before the request body is built.
     */
    private String data;

    /**
     * The framework maps this int to an HTTP verb, and 1 selects POST.
     */
    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(ServiceHosts.TRANSACTION_HOST).append("nsmfs-web/invoice/modify-invoice-title.do").toString();
    }

    public void setParams(GroupBuyModifyInvoiceParams modifyInvoiceParams) {
        this.data = JSONObject.toJSONString(modifyInvoiceParams);
    }

    @Override
    public int getTimeoutMs() {
        // Twelve seconds, written as 12 * 1000 milliseconds.
        return 12 * 1000;
    }

    @Override
    public Map<String, String> getHeaders() {
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("source", "android"));
        nvps.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        // The sign is derived from the exact data string sent on the next line, so both must come
        // from the same serialization.
        nvps.add(new BasicNameValuePair("sign", GroupBuySignUtils.getSign(data)));
        nvps.add(new BasicNameValuePair("data", data));
        return nvps;
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject json) {
        SuningNetResult result;
        try {
            // Only the exact string "0" counts as success; a missing resultCode or any other
            // value, such as "1", takes the failure branch.
            if (json.has("resultCode") && "0".equals(json.optString("resultCode"))) {
                result = new BasicNetResult(true);
            } else {
                // A failure keeps only the server message; no response bean is built for this
                // endpoint.
                result = new BasicNetResult(json.optString("resultMsg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new BasicNetResult(json.optString("resultMsg"));
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
