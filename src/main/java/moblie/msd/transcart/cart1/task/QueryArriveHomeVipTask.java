/*
 * Builds the arrive-home member query on ServiceHosts.MEMBER_HOST and turns its JSON reply into a
 * result. The constructor stores requestType and channel. The SuningJsonTask network layer then
 * reads getUrl, getMethod, getRequestBody and getTimeoutMs, and hands the reply to onNetResponse
 * or a transport failure to onNetErrorResponse. Each override with a PatchProxy check first asks
 * Robust whether a loaded patch replaces it, and if so returns the patch result instead.
 */
package moblie.msd.transcart.cart1.task;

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

import moblie.msd.transcart.cart1.model.ArriveHomeVip;
import moblie.msd.transcart.cart1.utils.CartUtils;

import org.json.JSONObject;

public class QueryArriveHomeVipTask extends SuningJsonTask {
    /**
     * Robust patch hook shared by all instances; when no patch applies, PatchProxy.proxy reports
     * isSupported false and each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String channel;
    private String json;
    private String requestType;

    public QueryArriveHomeVipTask(String requestType, String channel) {
        this.requestType = requestType;
        this.channel = channel;
    }

    @Override
    public String getUrl() {
        // When a loaded patch supports this method, its result is returned and the URL below is
        // never built.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84920, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return ServiceHosts.MEMBER_HOST + "nsmfs-web/arrive-home-member/query-arrive-home-member.do";
    }

    @Override
    public int getMethod() {
        // Method code 1, the same code the coupon tasks use for their data body;
        // QueryCanBuyVipTask and QueryEbuyCartStatusTask use 0.
        return 1;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84921, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(new BasicNameValuePair("source", "android"));
        // The version is the app versionName from the device info service, read each time the body
        // is built.
        arrayList.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        arrayList.add(new BasicNameValuePair("requestType", CartUtils.getValueFilterNul(this.requestType)));
        arrayList.add(new BasicNameValuePair("channel", CartUtils.getValueFilterNul(this.channel)));
        return arrayList;
    }

    @Override
    public int getTimeoutMs() {
        // 12000 ms, that is 12 seconds.
        return 12000;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jSONObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 84922, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxy.isSupported) {
            return (SuningNetResult) proxy.result;
        }
        // optString yields an empty string for a missing key, so a reply without resultCode takes
        // the failure branch and one without resultMsg gives an empty message.
        String optString = jSONObject.optString("resultCode");
        String optString2 = jSONObject.optString("resultMsg");
        try {
            if ("0".equals(optString)) {
                // Unlike the coupon tasks, this maps the whole reply onto ArriveHomeVip, not a
                // resultData child. For example, {"resultCode":"0",...} gives a success result,
                // while a fastjson parse exception is swallowed and ends at the failure return
                // below.
                return new BasicNetResult(true, com.alibaba.fastjson.JSONObject.parseObject(jSONObject.toString(), ArriveHomeVip.class));
            }
        } catch (Exception unused) {
        }
        return new BasicNetResult(optString2);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{suningNetError}, this, changeQuickRedirect, false, 84923, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxy.isSupported) {
            return (SuningNetResult) proxy.result;
        }
        // Keeps the network error type and sets an empty message.
        return new BasicNetResult(suningNetError.errorType, "");
    }
}
