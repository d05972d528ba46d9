/*
 * Posts a CanGetCouponRequest to the cart1 coupon activity list on STORE_GATEWAY_HOST and maps the
 * resultData part of the reply onto CanGetCouponActivityResult. Callers must call setParam before
 * the task runs, because getRequestBody serialises whatever request is stored at that moment into
 * a single data field. setParam also writes the pick-up id into the request, so the object handed
 * in is changed in place.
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

import moblie.msd.transcart.cart1.model.CanGetCouponActivityResult;
import moblie.msd.transcart.cart1.model.CanGetCouponRequest;
import moblie.msd.transcart.cart1.utils.CartUtils;

public class QueryCanGetCouponTask extends SuningJsonTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only through setParam and null until then.
     */
    private CanGetCouponRequest mCanGetCouponRequest;

    public void setParam(CanGetCouponRequest canGetCouponRequest) {
        if (PatchProxy.proxy(new Object[]{canGetCouponRequest}, this, changeQuickRedirect, false, 84928, new Class[]{CanGetCouponRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        // The caller's own object is kept and changed, not a copy.
        this.mCanGetCouponRequest = canGetCouponRequest;
        CanGetCouponRequest canGetCouponRequest2 = this.mCanGetCouponRequest;
        if (canGetCouponRequest2 != null) {
            // The self-raising point is filled from CartUtils.getPickUpId as it stands when
            // setParam runs.
            canGetCouponRequest2.setSelfRaisingPoint(CartUtils.getPickUpId());
        }
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84929, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return new StringBuffer(ServiceHosts.STORE_GATEWAY_HOST).append("nstfs-web/center-repo/cart1/coupon/queryCart1ActivityList.do").toString();
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84930, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList arrayList = new ArrayList();
        // The whole request goes as one JSON string under the key data, rather than as separate
        // pairs.
        arrayList.add(new BasicNameValuePair("data", JSONObject.toJSONString(this.mCanGetCouponRequest)));
        return arrayList;
    }

    @Override
    public int getTimeoutMs() {
        return 12000;
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject jSONObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 84931, new Class[]{org.json.JSONObject.class}, SuningNetResult.class);
        if (proxy.isSupported) {
            return (SuningNetResult) proxy.result;
        }
        String optString = jSONObject.optString("resultCode");
        String optString2 = jSONObject.optString("resultMsg");
        // resultData is read as text; for a nested object, org.json returns its JSON string, which
        // fastjson then maps onto CanGetCouponActivityResult.
        String optString3 = jSONObject.optString("resultData");
        try {
            if ("0".equals(optString)) {
                // Only resultCode "0" means success; a parse exception falls through to the
                // resultMsg failure.
                return new BasicNetResult(true, JSONObject.parseObject(optString3, CanGetCouponActivityResult.class));
            }
        } catch (Exception unused) {
        }
        return new BasicNetResult(optString2);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{suningNetError}, this, changeQuickRedirect, false, 84932, new Class[]{SuningNetError.class}, SuningNetResult.class);
        // Transport failures become a plain unsuccessful result; unlike the member tasks, this
        // does not pass on the error type.
        return proxy.isSupported ? (SuningNetResult) proxy.result : new BasicNetResult(false);
    }
}
