/*
 * Sends a cart invoice-save request and turns the reply into a success or failure result.
 * setParams must run before the request is built. It serializes the parameter bean to JSON with
 * fastjson and records a fixed source and the app's version name, and getRequestBody later sends
 * those three values as form pairs. onNetResponse reports success only when the reply's resultCode
 * is "0", and network errors yield a bare failure.
 */
package moblie.msd.transcart.cart2.task;

import com.alibaba.fastjson.JSONObject;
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
import java.util.Map;

import moblie.msd.transcart.cart2.model.bean.params.Cart2ServiceInvoicesParams;
import moblie.msd.transcart.cart2.model.bean.response.Cart2InvoiceServiceResponse;

/**
 * 新发票保存
 */

public class Cart2NewInvoiceServiceSaveTask extends SuningJsonTask {
    /**
     * JSON text of the invoice parameters, or an empty string when setParams received null; it
     * stays null if setParams is never called.
     */
    private String data;
    private String source;
    private String version;
    public static ChangeQuickRedirect changeQuickRedirect;

    public String getUrl() {
        // Each PatchProxy.proxy call in this class lets an installed hot patch supply the method's
        // result; when isSupported is true the patched value is returned and the normal body below
        // is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87041, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The invoice save path is appended to the base address held in ServiceHosts.TRANSACTION_HOST.
        StringBuffer stringBuffer = new StringBuffer(ServiceHosts.TRANSACTION_HOST);
        stringBuffer.append("nsstfs-web/cart/cart2/save-invoice.do");
        return stringBuffer.toString();
    }

    public void setParams(Cart2ServiceInvoicesParams cart2ServiceInvoicesParams) {
        if (PatchProxy.proxy(new Object[]{cart2ServiceInvoicesParams}, this, changeQuickRedirect, false, 87042, new Class[]{Cart2ServiceInvoicesParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null bean still produces a data pair in the body, with an empty value.
        if (cart2ServiceInvoicesParams != null) {
            this.data = JSONObject.toJSONString(cart2ServiceInvoicesParams);
        } else {
            this.data = "";
        }
        this.source = "android";
        // Read at call time from the app's device info service, so the request reports the running
        // app's version name.
        this.version = SuningApplication.getInstance().getDeviceInfoService().versionName;
    }

    @Override
    public Map<String, String> getHeaders() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87043, new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        return super.getHeaders();
    }

    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87044, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<NameValuePair> arrayList = new ArrayList();
        arrayList.add(new BasicNameValuePair("data", this.data));
        arrayList.add(new BasicNameValuePair("source", this.source));
        arrayList.add(new BasicNameValuePair("version", this.version));
        return arrayList;
    }

    public int getMethod() {
        return 1;
    }

    public int getTimeoutMs() {
        // 12000 ms, that is 12 seconds, before the request times out.
        return 12000;
    }

    public SuningNetResult onNetResponse(org.json.JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 87045, new Class[]{org.json.JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        Cart2InvoiceServiceResponse cart2InvoiceServiceResponse = null;
        try {
            // The whole reply is mapped onto the response bean before the code check, so a reply
            // that fails the check still hands its parsed bean to the caller.
            cart2InvoiceServiceResponse = JSONObject.parseObject(jsonObject.toString(), Cart2InvoiceServiceResponse.class);
            // Success needs resultCode to be present and equal to the string "0"; for example
            // {"resultCode":"0"} succeeds, while {"resultCode":"1"} or a reply with no resultCode
            // falls through to the failure result.
            if (jsonObject.has("resultCode") && "0".equals(jsonObject.optString("resultCode"))) {
                return new BasicNetResult(true, (Object) cart2InvoiceServiceResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on any other code or after a parse exception; after an exception the bean is
        // still null.
        return new BasicNetResult(false, (Object) cart2InvoiceServiceResponse);
    }

    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{suningNetError}, this, changeQuickRedirect, false, 87046, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // Transport errors carry no data, only the failure flag.
        return new BasicNetResult(false);
    }
}
