/*
 * Saves an invoice by posting the params, as fastjson JSON text, in a single "data" form field.
 * setParams has to run before the request body is built, or "data" is sent as null. Before
 * serializing, setParams stamps the params with source "android" and the app version. The response
 * is mapped onto Cart2SaveInvoiceResponse, and resultCode "0" means success. On failure the parsed
 * bean is still returned.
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

import moblie.msd.transcart.cart2.model.bean.params.Cart2SaveInvoiceParams;
import moblie.msd.transcart.cart2.model.bean.response.Cart2SaveInvoiceResponse;

import org.json.JSONObject;

public class Cart2InvoiceSaveTask extends SuningJsonTask {

    /**
     * Holds the serialized params. getRequestBody reads it on every request.
     */
    private String data;

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(ServiceHosts.TRANSACTION_HOST);
        // The URL is TRANSACTION_HOST directly followed by
        // "nstfs-web/center-repo/cart2/saveInvoice.do".
        url.append("nstfs-web").append("/center-repo/cart2/saveInvoice.do");
        return url.toString();
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    public void setParams(Cart2SaveInvoiceParams params) {

        // The null check skips the stamping only. Serialization still runs, so data becomes the
        // text "null".
        if (params != null) {
            params.setSource("android");
            params.setVersion(SuningApplication.getInstance().getDeviceInfoService().versionName);
        }
        // Serialization happens after the source and version setters, so those values end up in
        // the JSON.
        this.data = com.alibaba.fastjson.JSONObject.toJSONString(params);

    }

    @Override
    public Map<String, String> getHeaders() {
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // The whole payload goes in this one field, with no separate source, version or sign form
        // fields.
        params.add(new BasicNameValuePair("data", this.data));
        return new ArrayList<NameValuePair>(params);
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        Cart2SaveInvoiceResponse bean = null;
        try {
            // The bean is parsed before the code is checked, so it goes back with both outcomes.
            // It is null only when parsing throws.
            bean = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.toString(), Cart2SaveInvoiceResponse.class);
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
        // A transport failure carries no bean.
        return new BasicNetResult(false);
    }

    @Override
    public int getTimeoutMs() {
        return 12 * 1000;
    }
}
