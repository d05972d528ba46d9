/*
 * Deletes an invoice title by posting the serialized params along with a signature computed from
 * the same JSON text. setParams has to run before getRequestBody, because both "data" and the
 * signature come from the stored text. Success, resultCode "0", carries no payload. Any other code
 * or a parse error gives a result built from the server's "resultMsg".
 */
package moblie.msd.transcart.cart2.task;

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

import moblie.msd.transcart.cart2.model.bean.params.Cart2DeleteInvoiceParams;
import moblie.msd.transcart.cart2.utils.SignUtils;

import org.json.JSONObject;

public class Cart2MemDeleteInvoiceTask extends SuningJsonTask {

    /**
     * Holds the fastjson text of the delete params. getRequestBody both signs and sends it.
     */
    private String data;

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(ServiceHosts.TRANSACTION_HOST);
        // The URL is host + "nsmfs-web/invoice/del-invoice-title.do".
        url.append("nsmfs-web").append("/invoice/del-invoice-title.do");
        return url.toString();
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    public void setParams(Cart2DeleteInvoiceParams params) {
        // A null params becomes the text "null", which is then signed and sent.
        this.data = com.alibaba.fastjson.JSONObject.toJSONString(params);
    }

    @Override
    public Map<String, String> getHeaders() {
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        String psw = data;
        // The sign is computed over exactly the string sent as "data", so both must come from the
        // same field value.
        String sign = SignUtils.getSign(psw);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        //增加通用参数
        params.add(new BasicNameValuePair("source", "android"));
        params.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        params.add(new BasicNameValuePair("sign", sign));
        // The form order is source, version, sign, then data.
        params.add(new BasicNameValuePair("data", data));

        return new ArrayList<NameValuePair>(params);
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        try {
            if (jsonObject.has("resultCode") && "0".equals(jsonObject.optString("resultCode"))) {
                // A successful delete returns only the flag, with no bean.
                return new BasicNetResult(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Reached for a non-"0" or missing resultCode. The message is empty when "resultMsg" is
        // absent.
        return new BasicNetResult(jsonObject.optString("resultMsg"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors give failure without a message.
        return new BasicNetResult(false);
    }

    @Override
    public int getTimeoutMs() {
        // Every task shown waits 12000 milliseconds before timing out.
        return 12 * 1000;
    }
}
