/*
 * Builds and interprets one request that queries shopping cards for the second cart step. The
 * caller fills a Cart2QuerySnCardParams and passes it to setParams, which stamps the source and
 * the app version on it and serializes it into data. getRequestBody sends that string as the
 * single "data" form pair to querysncard.do on the transaction host. onNetResponse turns the JSON
 * reply into a Cart2SnCardResponse and reports success only for resultCode "0", while
 * onNetErrorResponse reports a plain failure. When PatchProxy reports a call as supported, the
 * method returns the proxy's result instead of running its own body.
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

import moblie.msd.transcart.cart2.model.bean.params.Cart2QuerySnCardParams;
import moblie.msd.transcart.cart2.model.bean.response.Cart2SnCardResponse;

/**
 * 查询苏宁购物卡api
 */
public class Cart2QueryCardTask extends SuningJsonTask {
    /**
     * Every PatchProxy.proxy call in this class reads this field, and each method runs its own
     * body only when the proxy result says the call is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts empty, so getRequestBody sends that empty value until setParams replaces it.
     */
    private String data = "";

    public void setParams(Cart2QuerySnCardParams cart2QuerySnCardParams) {
        if (PatchProxy.proxy(new Object[]{cart2QuerySnCardParams}, this, changeQuickRedirect, false, 87090, new Class[]{Cart2QuerySnCardParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // Source and version are written into the caller's own params object, so the caller sees
        // them set afterwards. A null object skips this stamping but is still handed to the
        // serializer.
        if (cart2QuerySnCardParams != null) {
            cart2QuerySnCardParams.setSource("android");
            cart2QuerySnCardParams.setVersion(SuningApplication.getInstance().getDeviceInfoService().versionName);
        }
        this.data = JSONObject.toJSONString(cart2QuerySnCardParams);
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87091, new Class[0], String.class);
        // The path is appended to TRANSACTION_HOST with a StringBuffer, so the final URL depends
        // on how that constant ends.
        return proxy.isSupported ? (String) proxy.result : new StringBuffer(ServiceHosts.TRANSACTION_HOST).append("nstfs-web/center-repo/cart2/querysncard.do").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87092, new Class[0], List.class);
        if (proxy.isSupported){
            return (List) proxy.result;
        }
        List list = new ArrayList();
        // The whole parameter object travels as one JSON string under the key "data", not as
        // separate form fields.
        list.add(new BasicNameValuePair("data", this.data));
        return list;
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject jSONObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 87093, new Class[]{org.json.JSONObject.class}, SuningNetResult.class);
        if (proxy.isSupported){
            return (SuningNetResult) proxy.result;
        }
        Cart2SnCardResponse cart2SnCardResponse = null;
        try {
            // The body is parsed with Gson before the code is checked, so a failure result can
            // still carry the bean. For example, resultCode "2" yields false with the parsed
            // response, while a Gson exception leaves the bean null.
            cart2SnCardResponse = new GsonBuilder().create().fromJson(jSONObject.toString(), Cart2SnCardResponse.class);
            // A missing resultCode, or any value other than the exact string "0", falls through to
            // the failure result below.
            if (jSONObject.has("resultCode") && "0".equals(jSONObject.optString("resultCode"))) {
                return new BasicNetResult(true, cart2SnCardResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false, cart2SnCardResponse);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{suningNetError}, this, changeQuickRedirect, false, 87094, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxy.isSupported){
            return (SuningNetResult) proxy.result;
        }
        // The network error's details are dropped, and only a bare false result is returned.
        return new BasicNetResult(false);
    }

    @Override
    public int getMethod() {
        // Method code 1 and the 12000 timeout are the same in every cart2 task in this package.
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 12000;
    }
}
