/*
 * Applies shopping cards to a second-step cart. setParams stamps the source and the app version
 * onto the caller's Cart2SaveSnCardParams and serializes it with fastjson into data.
 * getRequestBody posts that as the single "data" pair to usesncard.do on the transaction host.
 * onNetResponse parses the reply into Cart2SaveSnCardResponse with Gson and reports success only
 * for resultCode "0", while network errors become a bare failure. It mirrors Cart2QueryCardTask
 * except for the path, the bean types and the inverted proxy check in setParams. When PatchProxy
 * reports a call as supported, the method returns the proxy's result instead.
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

import moblie.msd.transcart.cart2.model.bean.params.Cart2SaveSnCardParams;
import moblie.msd.transcart.cart2.model.bean.response.Cart2SaveSnCardResponse;

/**
 * 使用购物卡
 */
public class Cart2SaveSnCardTask extends SuningJsonTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts empty, and getRequestBody sends that value until setParams replaces it.
     */
    private String data = "";

    public void setParams(Cart2SaveSnCardParams cart2SaveSnCardParams) {
        // The check is inverted: the body runs only when the proxy does not support the call, so
        // there is no early return.
        if (!PatchProxy.proxy(new Object[]{cart2SaveSnCardParams}, this, changeQuickRedirect, false, 87115, new Class[]{Cart2SaveSnCardParams.class}, Void.TYPE).isSupported) {
            // Source and version are written into the caller's object itself. A null argument
            // skips the stamping but still reaches the serializer below.
            if (cart2SaveSnCardParams != null) {
                cart2SaveSnCardParams.setSource("android");
                cart2SaveSnCardParams.setVersion(SuningApplication.getInstance().getDeviceInfoService().versionName);
            }
            this.data = JSONObject.toJSONString(cart2SaveSnCardParams);
        }
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87116, new Class[0], String.class);
        // StringBuffer appends the usesncard.do path directly to TRANSACTION_HOST.
        return proxy.isSupported ? (String) proxy.result : new StringBuffer(ServiceHosts.TRANSACTION_HOST).append("nstfs-web/center-repo/cart2/usesncard.do").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87117, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(new BasicNameValuePair("data", this.data));
        // The serialized parameter object travels whole under the single key "data".
        return arrayList;
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject jSONObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 87118, new Class[]{org.json.JSONObject.class}, SuningNetResult.class);
        if (proxy.isSupported) {
            return (SuningNetResult) proxy.result;
        }
        Cart2SaveSnCardResponse cart2SaveSnCardResponse = null;
        try {
            // The bean is parsed before the code check, so a failure reply such as resultCode "3"
            // still returns false with the parsed response. A Gson exception leaves it null and
            // prints the trace.
            cart2SaveSnCardResponse = new GsonBuilder().create().fromJson(jSONObject.toString(), Cart2SaveSnCardResponse.class);
            if (jSONObject.has("resultCode") && "0".equals(jSONObject.optString("resultCode"))) {
                return new BasicNetResult(true, cart2SaveSnCardResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false, cart2SaveSnCardResponse);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{suningNetError}, this, changeQuickRedirect, false, 87119, new Class[]{SuningNetError.class}, SuningNetResult.class);
        // The error type is discarded here, unlike Cart2RemoveDisableCmmdtyTask, which passes it
        // on.
        return proxy.isSupported ? (SuningNetResult) proxy.result : new BasicNetResult(false);
    }

    @Override
    public int getMethod() {
        // Method code 1 and the 12000 timeout are the same as in the other cart2 tasks.
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 12000;
    }
}
