/*
 * Saves how many points the buyer applies to a second-step cart. setParams builds a fresh
 * Cart2SaveIntegralParams from the used amount and the cart2 number, adds the terminal, source and
 * app version, and serializes it with fastjson into data. getRequestBody sends that as the one
 * "data" pair to saveIntegral.do on the transaction host. onNetResponse parses the reply with Gson
 * into Cart2SaveIntegralResponse and reports success only for resultCode "0", and network errors
 * become a plain failure. When PatchProxy reports a call as supported, the method returns the
 * proxy's result instead.
 */
package moblie.msd.transcart.cart2.task;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.GsonBuilder;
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

import moblie.msd.transcart.cart2.constants.NormalConstant;
import moblie.msd.transcart.cart2.model.bean.params.Cart2SaveIntegralParams;
import moblie.msd.transcart.cart2.model.bean.response.Cart2SaveIntegralResponse;

/**
 * 保存积分
 */
public class Cart2SaveIntegralTask extends SuningJsonTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until setParams runs, so a request built before that sends a null data value.
     */
    private String data;

    /**
     * The amount arrives as a string and is passed on unchanged. Nothing here parses or
     * range-checks it, so any format rule has to be enforced by the caller or the server.
     */
    public void setParams(String usedAmount, String cart2No) {
        if (!PatchProxy.proxy(new Object[]{usedAmount, cart2No}, this, changeQuickRedirect, false, 87104, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            Cart2SaveIntegralParams cart2SaveIntegralParams = new Cart2SaveIntegralParams();
            cart2SaveIntegralParams.setCart2No(cart2No);
            cart2SaveIntegralParams.setUsedAmount(usedAmount);
            // Uses the first entry of NormalConstant.CART_TERMINAL, the same terminal value that
            // Cart2SavePickPhoneTask sends.
            cart2SaveIntegralParams.setTerminal(NormalConstant.CART_TERMINAL[0]);
            cart2SaveIntegralParams.setSource("android");
            cart2SaveIntegralParams.setVersion(SuningApplication.getInstance().getDeviceInfoService().versionName);
            // A new params object is built on every call, so setParams never touches caller-owned
            // state, and calling it again replaces data entirely.
            this.data = JSONObject.toJSONString(cart2SaveIntegralParams);
        }
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87105, new Class[0], String.class);
        // StringBuffer appends the saveIntegral.do path directly to TRANSACTION_HOST.
        return proxy.isSupported ? (String) proxy.result : new StringBuffer(ServiceHosts.TRANSACTION_HOST).append("nstfs-web/center-repo/cart2/saveIntegral.do").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87106, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(new BasicNameValuePair("data", this.data));
        return arrayList;
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject jSONObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 87107, new Class[]{org.json.JSONObject.class}, SuningNetResult.class);
        if (proxy.isSupported) {
            return (SuningNetResult) proxy.result;
        }
        Cart2SaveIntegralResponse cart2SaveIntegralResponse = null;
        try {
            // Parsing precedes the code check. With resultCode "5" the result is false but still
            // carries the parsed bean, while a Gson exception leaves the bean null, prints the
            // trace and also yields false.
            cart2SaveIntegralResponse = new GsonBuilder().create().fromJson(jSONObject.toString(), Cart2SaveIntegralResponse.class);
            // The key must exist and hold exactly "0" for success.
            if (jSONObject.has("resultCode") && "0".equals(jSONObject.optString("resultCode"))) {
                return new BasicNetResult(true, cart2SaveIntegralResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false, cart2SaveIntegralResponse);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{suningNetError}, this, changeQuickRedirect, false, 87108, new Class[]{SuningNetError.class}, SuningNetResult.class);
        // Network errors drop the error type and return only false.
        return proxy.isSupported ? (SuningNetResult) proxy.result : new BasicNetResult(false);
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
