/*
 * Posts fastjson-serialized Cart2ServiceInvoiceParams as one "data" form field to the cart2
 * saveInvoice endpoint. setParams has to run first, or null is sent. The whole response is mapped
 * onto Cart2InvoiceServiceResponse. Success requires a resultCode of "0", and the bean comes back
 * on success and on failure alike.
 */
package moblie.msd.transcart.cart2.task;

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

import moblie.msd.transcart.cart2.model.bean.params.Cart2ServiceInvoiceParams;
import moblie.msd.transcart.cart2.model.bean.response.Cart2InvoiceServiceResponse;

import org.json.JSONObject;

public class Cart2InvoiceServiceSaveTask extends SuningJsonTask {

    /**
     * Holds the JSON text written by setParams and read by getRequestBody.
     */
    private String data;

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(ServiceHosts.TRANSACTION_HOST);
        // The path has no "center-repo" segment: host + "nstfs-web/cart2/saveInvoice.do".
        url.append("nstfs-web").append("/cart2/saveInvoice.do");
        return url.toString();
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    public void setParams(Cart2ServiceInvoiceParams params) {
        // Params are serialized as given, without adding source or version. A null params becomes
        // the text "null".
        this.data = com.alibaba.fastjson.JSONObject.toJSONString(params);
    }

    @Override
    public Map<String, String> getHeaders() {
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // Only the "data" field is sent.
        params.add(new BasicNameValuePair("data", this.data));
        return new ArrayList<NameValuePair>(params);
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        Cart2InvoiceServiceResponse bean = null;
        try {
            // Parsing comes first, so a failed result still carries the bean. The bean is null
            // only when parsing throws.
            bean = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.toString(), Cart2InvoiceServiceResponse.class);
            if (jsonObject.has("resultCode") && "0".equals(jsonObject.optString("resultCode"))) {
                return new BasicNetResult(true,bean);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new BasicNetResult(false,bean);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors give failure with no bean.
        return new BasicNetResult(false);
    }

    @Override
    public int getTimeoutMs() {
        return 12 * 1000;
    }
}
