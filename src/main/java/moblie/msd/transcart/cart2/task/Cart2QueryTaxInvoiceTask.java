/*
 * Queries value-added-tax invoice titles from the store gateway host. setParams fills three
 * fields: source, app version and sign. getRequestBody sends them as separate form pairs rather
 * than as one JSON "data" string, so setParams has to run first or the pairs carry null values.
 * onNetResponse parses the reply with fastjson only when resultCode is "0", and onNetErrorResponse
 * passes the network error's type on. When PatchProxy reports a call as supported, the method
 * returns the proxy's result instead.
 */
package moblie.msd.transcart.cart2.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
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

import moblie.msd.transcart.cart2.model.bean.response.Cart2QueryTaxInvoiceResponse;

import org.json.JSONObject;

public class Cart2QueryTaxInvoiceTask extends SuningJsonTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These three fields stay null until setParams assigns them, and getRequestBody reads them as
     * they are.
     */
    private String sign;
    private String source;
    private String version;

    public void setParams() {
        // The check is inverted: the assignments run only when the proxy does not handle the call,
        // so there is no early return.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87095, new Class[0], Void.TYPE).isSupported) {
            this.source = "android";
            this.version = SuningApplication.getInstance().getDeviceInfoService().versionName;
            this.sign = "";
        }
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87096, new Class[0], String.class);
        // Plain string concatenation onto STORE_GATEWAY_HOST, unlike the StringBuffer used by the
        // transaction-host tasks.
        return proxy.isSupported ? (String) proxy.result : ServiceHosts.STORE_GATEWAY_HOST + "nsmfs-web/added-value-tax/query-invoice-title.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87097, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // The pairs go out in the order source, version, sign, each as its own form field.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new BasicNameValuePair("source", this.source));
        arrayList.add(new BasicNameValuePair("version", this.version));
        arrayList.add(new BasicNameValuePair("sign", this.sign));
        return arrayList;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jSONObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 87098, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxy.isSupported) {
            return (SuningNetResult) proxy.result;
        }
        // A reply without resultCode never equals "0", so it ends in the failure result.
        String optString = jSONObject.optString("resultCode");
        Cart2QueryTaxInvoiceResponse cart2QueryTaxInvoiceResponse = null;
        try {
            // Unlike the Gson-based tasks, parsing happens only after the code check, so every
            // failure result carries a null response. A parse exception inside the success branch
            // is swallowed silently and also ends in failure with null.
            if ("0".equals(optString)) {
                cart2QueryTaxInvoiceResponse = com.alibaba.fastjson.JSONObject.parseObject(jSONObject.toString(), Cart2QueryTaxInvoiceResponse.class);
                return new BasicNetResult(true, cart2QueryTaxInvoiceResponse);
            }
        } catch (Exception unused) {
        }
        return new BasicNetResult(false, cart2QueryTaxInvoiceResponse);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{suningNetError}, this, changeQuickRedirect, false, 87099, new Class[]{SuningNetError.class}, SuningNetResult.class);
        // Reads errorType straight from the argument, so it needs a non-null error. The type is
        // passed on with an empty message rather than reduced to a bare false.
        return proxy.isSupported ? (SuningNetResult) proxy.result : new BasicNetResult(suningNetError.errorType, "");
    }

    @Override
    public int getMethod() {
        // Method code 1 and the 12000 timeout match the other cart2 tasks.
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 12000;
    }
}
