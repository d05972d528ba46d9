/*
 * Saves an invoice title by posting to the same add-invoice-title endpoint as
 * Cart2MemNewInvoiceTask, but with a leaner request and a different reply type. setParams turns
 * the parameter bean into a string with fastjson. getRequestBody sends only that string under
 * "data", with no source, version or signature pairs. onNetResponse maps the reply onto
 * Cart2SaveCardsResponse and returns it with a success flag that is true only for resultCode "0".
 */
package moblie.msd.transcart.cart2.task;

import com.alibaba.fastjson.JSONObject;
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
import moblie.msd.transcart.cart2.model.bean.response.Cart2SaveCardsResponse;

/**
 * desc:新增普票/增票
 *
 */

public class Cart2MemSaveInvoiceTask extends SuningJsonTask {

    /**
     * Set only by setParams, so call that before the body is built.
     */
    private String data;

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(ServiceHosts.TRANSACTION_HOST);
        url.append("nsmfs-web/invoice/add-invoice-title.do");
        return url.toString();
    }

    public void setParams(Cart2SaveInvoiceParams params){
        data=JSONObject.toJSONString(params);
    }

    @Override
    public Map<String, String> getHeaders() {
        return super.getHeaders();
    }
    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("data", data));
        return nvps;
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject jsonObject) {
        // Declared outside the try so the failure result below can still carry whatever was
        // parsed. It stays null if parsing threw.
        Cart2SaveCardsResponse response = null;
        try {
            response = JSONObject.parseObject(jsonObject.toString(), Cart2SaveCardsResponse.class);
            if (jsonObject.has("resultCode") && "0".equals(jsonObject.optString("resultCode"))) {
                return new BasicNetResult(true,response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On failure the parsed bean comes back instead of resultMsg, so callers read error
        // details from the bean.
        return new BasicNetResult(false,response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network failures return a false flag with no bean.
        return new BasicNetResult(false);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 12 * 1000;
    }

}
