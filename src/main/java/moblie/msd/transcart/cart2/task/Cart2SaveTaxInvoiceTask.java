/*
 * Submits a tax invoice record to the store gateway. setParams serializes the queried invoice
 * response to JSON, signs it, and stores it with source and version; getRequestBody later sends
 * those four values as form pairs, so setParams must run before the request is built. A reply
 * counts as success only when resultCode is "0", and then the whole body is parsed into a
 * Cart2SaveTaxInvoiceResponse. Network errors keep the SDK error type with an empty message.
 */
package moblie.msd.transcart.cart2.task;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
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

import moblie.msd.transcart.cart2.model.bean.response.Cart2QueryTaxInvoiceDataResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2SaveTaxInvoiceResponse;
import moblie.msd.transcart.cart2.utils.SignUtils;

/**
 * 功能描述：保存发票
 */
public class Cart2SaveTaxInvoiceTask extends SuningJsonTask {
    /**
     * Robust patch hook: each method below checks it first, and when a loaded patch claims that
     * method's id, the patched result is returned and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String source;
    private String sign;
    private String version;
    private String data;

    public void setParams(Cart2QueryTaxInvoiceDataResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 87120, new Class[]{Cart2QueryTaxInvoiceDataResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null response gives an empty data string instead of null, so data is never null after
        // this call.
        if (response != null) {
            data = JSONObject.toJSONString(response);
        } else {
            data = "";
        }
        // The version is read from the running app's device info when setParams is called, not
        // when the request is sent.
        version = SuningApplication.getInstance().getDeviceInfoService().versionName;
        source = "android";
        // The sign is derived from the final data string, so it is computed after data has been
        // set.
        sign = SignUtils.getSign(data);
    }


    @Override
    public String getUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 87121, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 87121, new Class[0], String.class);
        }
        // The endpoint is the store gateway host followed by the invoice submit path, with no
        // query string; all parameters travel in the body.
        StringBuilder sb = new StringBuilder(ServiceHosts.STORE_GATEWAY_HOST);
        sb.append("nsmfs-web/added-value-tax/submit.do");
        return sb.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 87122, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 87122, new Class[0], List.class);
        }
        // Pairs are added in the order source, version, sign, data; each value is whatever
        // setParams last stored, or null if it was never called.
        List<NameValuePair> arrayList = new ArrayList<>();
        arrayList.add(new BasicNameValuePair("source", source));
        arrayList.add(new BasicNameValuePair("version", version));
        arrayList.add(new BasicNameValuePair("sign", sign));
        arrayList.add(new BasicNameValuePair("data", data));
        return arrayList;
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject jSONObject) {
        if (PatchProxy.isSupport(new Object[]{jSONObject}, this, changeQuickRedirect, false, 87123, new Class[]{org.json.JSONObject.class}, SuningNetResult.class)) {
            return (SuningNetResult) PatchProxy.accessDispatch(new Object[]{jSONObject}, this, changeQuickRedirect, false, 87123, new Class[]{org.json.JSONObject.class}, SuningNetResult.class);
        }
        // optString gives an empty string when resultCode is missing, and that fails the "0" test
        // below.
        String optString = jSONObject.optString("resultCode");
        Cart2SaveTaxInvoiceResponse response = null;
        boolean bResult = false;
        try {
            if ("0".equals(optString)) {
                // The entire reply, not a nested data node, is mapped onto the bean; if parsing
                // throws, bResult stays false and response stays null.
                response = JSONObject.parseObject(jSONObject.toString(), Cart2SaveTaxInvoiceResponse.class);
                bResult = true;
            }
        } catch (Exception e) {
        }
        return new BasicNetResult(bResult, response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        if (PatchProxy.isSupport(new Object[]{suningNetError}, this, changeQuickRedirect, false, 87124, new Class[]{SuningNetError.class}, SuningNetResult.class)) {
            return (SuningNetResult) PatchProxy.accessDispatch(new Object[]{suningNetError}, this, changeQuickRedirect, false, 87124, new Class[]{SuningNetError.class}, SuningNetResult.class);
        }
        // The SDK error type is kept as the failure code and paired with an empty message.
        return new BasicNetResult(suningNetError.errorType, "");
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        // 12 seconds.
        return 12 * 1000;
    }
}
