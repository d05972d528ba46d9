/*
 * Removes invalid commodities from the second cart step. The constructor serializes a
 * Cart2RemoveDisableParams once with fastjson into data, and getRequestBody sends it as the single
 * "data" pair to remove.do on the transaction host. onNetResponse reduces the reply either to a
 * success flag or to a result built from the server's resultMsg, and it parses no response bean.
 * When PatchProxy reports a call as supported, the method returns the proxy's result instead.
 */
package moblie.msd.transcart.cart2.task;

import com.alibaba.fastjson.JSON;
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

import moblie.msd.transcart.cart2.model.bean.params.Cart2RemoveDisableParams;

import org.json.JSONObject;

/**
 * 删除无效商品
 */
public class Cart2RemoveDisableCmmdtyTask extends SuningJsonTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only in the constructor, so each task instance carries exactly one serialized parameter
     * set.
     */
    private String data;

    /**
     * The constructor is not routed through PatchProxy. A serialization exception is printed and
     * swallowed, which leaves data null, and getRequestBody then sends that null as the pair
     * value.
     */
    public Cart2RemoveDisableCmmdtyTask(Cart2RemoveDisableParams cart2RemoveDisableParams) {
        try {
            this.data = JSON.toJSONString(cart2RemoveDisableParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87100, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : new StringBuffer(ServiceHosts.TRANSACTION_HOST).append("nstfs-web/center-repo/cart2/remove.do").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87101, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(new BasicNameValuePair("data", this.data));
        return arrayList;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jSONObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 87102, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxy.isSupported){
            return (SuningNetResult) proxy.result;
        }
        // A null reply maps to a result built from the code 4 and an empty message, before any
        // field is read.
        if (jSONObject == null) {
            return new BasicNetResult(4, "");
        }
        String optString = jSONObject.optString("resultCode");
        String optString2 = jSONObject.optString("resultMsg");
        jSONObject.optString("resultData");
        // Only resultCode "0" gives BasicNetResult(true). Any other or missing code returns a
        // result constructed from resultMsg, so {"resultCode":"1","resultMsg":"x"} yields a result
        // carrying "x".
        if ("0".equals(optString)) {
            return new BasicNetResult(true);
        }
        return new BasicNetResult(optString2);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{suningNetError}, this, changeQuickRedirect, false, 87103, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxy.isSupported){
            return (SuningNetResult) proxy.result;
        }
        // The error type is passed through here, unlike the save tasks, which return only false.
        return new BasicNetResult(suningNetError.errorType, "");
    }

    @Override
    public int getMethod() {
        // Method code 1 and the 12000 timeout are shared with the other cart2 tasks.
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 12000;
    }
}
