/*
 * Posts a QueryCouponLabelRequest to the cart1 coupon label query on STORE_GATEWAY_HOST and maps
 * resultData onto CouponLabelResult. setParam prepares the request: it stamps the source, the app
 * version and, when location data is available, the city id onto the caller's object.
 * getRequestBody then serialises that object as one data field, so setParam must run first. Reply
 * and error handling follow the same resultCode pattern as the other coupon tasks.
 */
package moblie.msd.transcart.cart1.task;

import com.alibaba.android.arouter.launcher.ARouter;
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
import com.mivaro.mobile.msd.ipservice.IPService;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.model.CouponLabelResult;
import moblie.msd.transcart.cart1.model.QueryCouponLabelRequest;

public class QueryCouponLabelTask extends SuningJsonTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    private QueryCouponLabelRequest mCouponLabelRequest;

    public void setParam(QueryCouponLabelRequest queryCouponLabelRequest) {
        if (PatchProxy.proxy(new Object[]{queryCouponLabelRequest}, this, changeQuickRedirect, false, 84937, new Class[]{QueryCouponLabelRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        // Keeps the caller's object, which the steps below modify in place.
        this.mCouponLabelRequest = queryCouponLabelRequest;
        QueryCouponLabelRequest queryCouponLabelRequest2 = this.mCouponLabelRequest;
        if (queryCouponLabelRequest2 != null) {
            // Source and version are overwritten on each call, whatever the caller set.
            queryCouponLabelRequest2.setSource("android");
            this.mCouponLabelRequest.setVersion(SuningApplication.getInstance().getDeviceInfoService().versionName);
            // The IP service is looked up through ARouter by its interface and may come back null,
            // hence the check below.
            IPService iPService = ARouter.getInstance().navigation(IPService.class);
            // All three guards must hold: a service, IP info, and a non-null POI. requestIPInfo is
            // called anew for each check and again for the read below. If any guard fails, the
            // city id keeps whatever value the caller set.
            if (iPService != null && iPService.requestIPInfo() != null && !iPService.requestIPInfo().isPoiNull()) {
                // The city id comes from the POI's city code and replaces any value the caller
                // set.
                this.mCouponLabelRequest.setCityId(iPService.requestIPInfo().getPoiInfo().getCityCode());
            }
        }
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84938, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return new StringBuffer(ServiceHosts.STORE_GATEWAY_HOST).append("nstfs-web/center-repo/cart1/queryCouponLabel.do").toString();
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84939, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList arrayList = new ArrayList();
        // The whole request goes as one JSON string under the key data.
        arrayList.add(new BasicNameValuePair("data", JSONObject.toJSONString(this.mCouponLabelRequest)));
        return arrayList;
    }

    @Override
    public int getTimeoutMs() {
        return 12000;
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject jSONObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 84940, new Class[]{org.json.JSONObject.class}, SuningNetResult.class);
        if (proxy.isSupported) {
            return (SuningNetResult) proxy.result;
        }
        String optString = jSONObject.optString("resultCode");
        String optString2 = jSONObject.optString("resultMsg");
        // resultData is taken as text; the toString call below leaves it unchanged before fastjson
        // maps it.
        String optString3 = jSONObject.optString("resultData");
        try {
            if ("0".equals(optString)) {
                // Only resultCode "0" means success; parse exceptions are swallowed and lead to
                // the resultMsg failure.
                return new BasicNetResult(true, JSONObject.parseObject(optString3.toString(), CouponLabelResult.class));
            }
        } catch (Exception unused) {
        }
        return new BasicNetResult(optString2);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{suningNetError}, this, changeQuickRedirect, false, 84941, new Class[]{SuningNetError.class}, SuningNetResult.class);
        // Network failures become an unsuccessful result without the error type.
        return proxy.isSupported ? (SuningNetResult) proxy.result : new BasicNetResult(false);
    }
}
