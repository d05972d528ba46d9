/*
 * Posts a QueryCanUseCouponRequest to the cart1 usable-coupon query on STORE_GATEWAY_HOST and maps
 * resultData onto CanUseCouponResult. setParam must be called before the request body is built,
 * since getRequestBody serialises the stored request as one data field. Apart from setParam, each
 * override goes through the Robust PatchProxy check first.
 */
package moblie.msd.transcart.cart1.task;

import com.alibaba.fastjson.JSONObject;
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

import moblie.msd.transcart.cart1.model.CanUseCouponResult;
import moblie.msd.transcart.cart1.model.QueryCanUseCouponRequest;

public class QueryCanUseCouponTask extends SuningJsonTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    private QueryCanUseCouponRequest mCanUseCouponRequest;

    public void setParam(QueryCanUseCouponRequest queryCanUseCouponRequest) {
        // Stores the request exactly as given and fills in no fields. There is no PatchProxy check
        // here, so a patch cannot replace this method.
        this.mCanUseCouponRequest = queryCanUseCouponRequest;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84933, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return new StringBuffer(ServiceHosts.STORE_GATEWAY_HOST).append("nstfs-web/center-repo/cart1/queryUsableCoupons.do").toString();
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84934, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList arrayList = new ArrayList();
        // The JSON text of the whole request goes under the key data; until setParam is called,
        // the stored request is null.
        arrayList.add(new BasicNameValuePair("data", JSONObject.toJSONString(this.mCanUseCouponRequest)));
        return arrayList;
    }

    @Override
    public int getTimeoutMs() {
        return 12000;
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject jSONObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 84935, new Class[]{org.json.JSONObject.class}, SuningNetResult.class);
        if (proxy.isSupported) {
            return (SuningNetResult) proxy.result;
        }
        String optString = jSONObject.optString("resultCode");
        String optString2 = jSONObject.optString("resultMsg");
        // resultData comes back as the JSON text of the nested object, or as an empty string when
        // the key is missing.
        String optString3 = jSONObject.optString("resultData");
        try {
            if ("0".equals(optString)) {
                // Success needs resultCode "0" and a parse without exception; otherwise the
                // resultMsg text becomes the failure message.
                return new BasicNetResult(true, JSONObject.parseObject(optString3, CanUseCouponResult.class));
            }
        } catch (Exception unused) {
        }
        return new BasicNetResult(optString2);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{suningNetError}, this, changeQuickRedirect, false, 84936, new Class[]{SuningNetError.class}, SuningNetResult.class);
        // Network failures give an unsuccessful result with no error type or message.
        return proxy.isSupported ? (SuningNetResult) proxy.result : new BasicNetResult(false);
    }
}
