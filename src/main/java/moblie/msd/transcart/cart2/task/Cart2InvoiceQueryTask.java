/*
 * Posts to the invoice-title query endpoint with a fixed form body of source, version and a
 * signature. The signing key is chosen by the current environment name. onNetResponse maps the
 * whole response object onto Cart2QueryInvoiceResponse. It reports success only when resultCode is
 * present and equals "0". The parsed bean goes back on failure too, so callers can read its fields
 * either way.
 */
package moblie.msd.transcart.cart2.task;

import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.common.e.PriceNumberUtils;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import moblie.msd.transcart.cart2.model.bean.params.Cart2QueryInvoiceParams;
import moblie.msd.transcart.cart2.model.bean.response.Cart2QueryInvoiceResponse;

import org.json.JSONObject;

public class Cart2InvoiceQueryTask extends SuningJsonTask {

    /**
     * Holds the fastjson text of the last params passed to setParams. It stays null until
     * setParams is called.
     */
    private String data;

    @Override
    public String getUrl() {
        // No slash is inserted between the host constant and "nsmfs-web", so any separator has to
        // come from the host value. The result is host +
        // "nsmfs-web/invoice/query-list-invoice-title.do".
        StringBuffer url = new StringBuffer(ServiceHosts.TRANSACTION_HOST);
        url.append("nsmfs-web").append("/invoice/query-list-invoice-title.do");
        return url.toString();
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    public void setParams(Cart2QueryInvoiceParams params) {
        // fastjson serializes the whole params bean to JSON text. A null params gives the text
        // "null".
        this.data = com.alibaba.fastjson.JSONObject.toJSONString(params);
    }

    @Override
    public Map<String, String> getHeaders() {
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("source", "android"));
        // The version sent is the app's versionName from the device info service, read fresh on
        // each request.
        params.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        // Any environment other than exactly "prd" selects the test key, and a null environment
        // name does too, because "prd".equals(null) is false.
        String signKey=!"prd".equals(SuningApplication.getInstance().getEnvService())?"TEST_SIGN_KEY_PLACEHOLDER":"PRD_SIGN_KEY_PLACEHOLDER";
        // The body is source, version and sign, in that order. Only the key run through PriceNumberUtils.getSign is
        // sent, never the key itself.
        params.add(new BasicNameValuePair("sign",PriceNumberUtils.getSign(signKey)));
        // Copying into a new list widens the element type, because a List<BasicNameValuePair>
        // cannot be returned as a List<NameValuePair>.
        return new ArrayList<NameValuePair>(params);
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        Cart2QueryInvoiceResponse bean = null;
        try {
            // The bean is parsed before resultCode is checked, so a failed result still carries
            // the parsed bean. If parsing throws, bean stays null and the failure carries null.
            bean = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.toString(), Cart2QueryInvoiceResponse.class);

            // has() rules out a missing resultCode, and optString compares its text form with "0".
            if (jsonObject.has("resultCode") && "0".equals(jsonObject.optString("resultCode"))) {
                return new BasicNetResult(true, bean);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new BasicNetResult(false, bean);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Transport errors never reach the body parser, so the result has no bean.
        return new BasicNetResult(false);
    }

    @Override
    public int getTimeoutMs() {
        return 12 * 1000;
    }
}
