/*
 * Sends a request to change an invoice title and reports only whether the server accepted it. The
 * caller fills the task through setParams, which turns the parameter bean into a JSON string with
 * fastjson. getRequestBody later sends that string along with a source tag, the app version and a
 * signature computed from the same string. The response handler treats resultCode "0" as success
 * and otherwise hands back the server's resultMsg.
 */
package moblie.msd.transcart.cart2.task;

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

import moblie.msd.transcart.cart2.model.bean.params.Cart2ModifyInvoiceParams;
import moblie.msd.transcart.cart2.utils.SignUtils;

/**
 * desc:修改发票抬头
 *
 */

public class Cart2MemModifyInvoiceTask extends SuningJsonTask {

    /**
     * JSON form of the parameters. Only setParams sets it, so that call has to come before the
     * request body is built.
     */
    private String data;

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(ServiceHosts.TRANSACTION_HOST);
        url.append("nsmfs-web/invoice/modify-invoice-title.do");
        return url.toString();
    }

    public void setParams(Cart2ModifyInvoiceParams params){
        data=JSONObject.toJSONString(params);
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
        // The signature is derived from the exact data string sent in the next pair, so both must
        // come from the same serialization.
        nvps.add(new BasicNameValuePair("sign", SignUtils.getSign(data)));
        nvps.add(new BasicNameValuePair("data", data));
        return nvps;
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject jsonObject) {
        try {
            // Success needs the resultCode key to be present and equal to the string "0". Any
            // other code, a missing key or an exception falls through to the message result below.
            if (jsonObject.has("resultCode") && "0".equals(jsonObject.optString("resultCode"))) {
                return new BasicNetResult(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // optString yields an empty string when resultMsg is absent, so callers can receive an
        // empty message.
        return new BasicNetResult(jsonObject.optString("resultMsg"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Transport failures carry no message, only a false flag.
        return new BasicNetResult(false);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        // 12 × 1000 = 12000 ms, i.e. 12 seconds.
        return 12 * 1000;
    }
}
