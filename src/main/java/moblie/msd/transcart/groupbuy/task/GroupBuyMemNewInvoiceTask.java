/*
 * Sends a POST that adds a new invoice title on the transaction host. setParams must run first: it
 * turns the bean into a JSON string, which getRequestBody signs and sends with the source and app
 * version fields. Unlike the modify task, the whole reply is parsed into
 * GroupBuyAddNewInvoiceResponse, and that bean is attached to a successful result. Any other
 * outcome yields a failure carrying resultMsg, and transport errors give a bare failure.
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

import moblie.msd.transcart.groupbuy.model.bean.params.GroupBuyAddNewInvoiceParams;
import moblie.msd.transcart.groupbuy.model.bean.response.GroupBuyAddNewInvoiceResponse;
import moblie.msd.transcart.groupbuy.utils.GroupBuySignUtils;

/**
 * 新增发票抬头
 */
public class GroupBuyMemNewInvoiceTask extends SuningJsonTask {
    /**
     * Serialized parameters; null until setParams is called, and both the sign and the data field
     * are taken from it.
     */
    private String data;

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(ServiceHosts.TRANSACTION_HOST).append("nsmfs-web/invoice/add-invoice-title.do").toString();
    }

    public void setParams(GroupBuyAddNewInvoiceParams addNewInvoiceParams) {
        this.data = JSONObject.toJSONString(addNewInvoiceParams);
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
        nvps.add(new BasicNameValuePair("source", "android"));
        nvps.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        // Signing the same data string that is sent keeps the two consistent; changing one without
        // the other would break the match.
        nvps.add(new BasicNameValuePair("sign", GroupBuySignUtils.getSign(data)));
        nvps.add(new BasicNameValuePair("data", data));
        return nvps;
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject json) {
        SuningNetResult result;
        try {
            // The reply is parsed before the code is checked, so a parse exception jumps to the
            // catch block, and even a "0" reply then reports failure with resultMsg.
            GroupBuyAddNewInvoiceResponse response = JSONObject.parseObject(json.toString(), GroupBuyAddNewInvoiceResponse.class);
            if (json.has("resultCode") && "0".equals(json.optString("resultCode"))) {
                // The success result carries the parsed bean so that callers can read the server's
                // data from it.
                result = new BasicNetResult(true, response);
            } else {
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
        // Network or transport failures return a failure flag with no message or bean.
        return new BasicNetResult(false);
    }

}
