/*
 * Runs as a SuningJsonTask with no constructor arguments or settable state, so every instance
 * sends the same request. The framework reads getUrl, method code 0, a body of four constant pairs
 * and a 12 second timeout. It then routes the reply to onNetResponse, which maps the data part
 * onto EbuyCartStatuModel, or a transport failure to onNetErrorResponse. Each override first lets
 * a loaded Robust patch supply its result.
 */
package moblie.msd.transcart.cart1.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.model.EbuyCartStatuModel;

import org.json.JSONObject;

/**
 * Reads the cart status from the ServiceHosts.ONLINE_CART_HOST host using fixed parameters. The reply uses the code/msg/data
 * keys, not resultCode/resultMsg/resultData.
 */
public class QueryEbuyCartStatusTask extends SuningJsonTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84942, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return ServiceHosts.ONLINE_CART_HOST + "app/cart1/queryEbuyCartStatus.do";
    }

    @Override
    public int getMethod() {
        // Method code 0, as in QueryCanBuyVipTask; the coupon tasks use 1.
        return 0;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84943, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList arrayList = new ArrayList();
        // Four constant operation values that depend on no state, so the body is the same on every
        // call.
        arrayList.add(new BasicNameValuePair("operationType", "01"));
        arrayList.add(new BasicNameValuePair("operationChannel", "50"));
        arrayList.add(new BasicNameValuePair("operationTerminal", "01"));
        arrayList.add(new BasicNameValuePair("retailFormat", "01"));
        return arrayList;
    }

    @Override
    public int getTimeoutMs() {
        return 12000;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jSONObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 84944, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxy.isSupported) {
            return (SuningNetResult) proxy.result;
        }
        // optString gives "" for a missing code, which then fails the check below.
        String optString = jSONObject.optString("code");
        String optString2 = jSONObject.optString("msg");
        String optString3 = jSONObject.optString("data");
        try {
            // Success here is code "1", not "0" as in the other tasks, so a reply with code "0"
            // goes to the failure branch with msg as its message. For example,
            // {"code":"1","data":{...}} maps data onto EbuyCartStatuModel.
            if ("1".equals(optString)) {
                return new BasicNetResult(true, com.alibaba.fastjson.JSONObject.parseObject(optString3, EbuyCartStatuModel.class));
            }
        } catch (Exception unused) {
        }
        // Also reached when parsing data throws, since the exception is swallowed.
        return new BasicNetResult(optString2);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{suningNetError}, this, changeQuickRedirect, false, 84945, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxy.isSupported) {
            return (SuningNetResult) proxy.result;
        }
        // Keeps the error type with an empty message, as the member tasks do.
        return new BasicNetResult(suningNetError.errorType, "");
    }
}
