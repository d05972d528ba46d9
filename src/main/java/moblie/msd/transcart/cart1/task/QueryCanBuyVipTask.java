/*
 * Sends the city code and POI id given to the constructor to the paid-member total check on
 * MEMBER_HOST and maps a successful reply onto BuyVip. The framework reads the URL, method, body
 * and timeout, then routes the reply to onNetResponse or a transport failure to
 * onNetErrorResponse. A loaded Robust patch can replace each of these steps.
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

import moblie.msd.transcart.cart1.model.BuyVip;
import moblie.msd.transcart.cart1.utils.CartUtils;

import org.json.JSONObject;

public class QueryCanBuyVipTask extends SuningJsonTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String cityCode;
    private String poiId;

    public QueryCanBuyVipTask(String cityCode, String poiId) {
        this.cityCode = cityCode;
        this.poiId = poiId;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84924, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return ServiceHosts.MEMBER_HOST + "nsmfs-web/paidmember/totalcheck.htm";
    }

    @Override
    public int getMethod() {
        // Method code 0, unlike the tasks that post a data body. The city and poiId pairs are
        // still returned from getRequestBody, and the SuningJsonTask framework decides how they
        // are sent for this code.
        return 0;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84925, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList arrayList = new ArrayList();
        // The keys are city and poiId, and both values go through CartUtils.getValueFilterNul
        // first.
        arrayList.add(new BasicNameValuePair("city", CartUtils.getValueFilterNul(this.cityCode)));
        arrayList.add(new BasicNameValuePair("poiId", CartUtils.getValueFilterNul(this.poiId)));
        return arrayList;
    }

    @Override
    public int getTimeoutMs() {
        return 12000;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jSONObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 84926, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxy.isSupported) {
            return (SuningNetResult) proxy.result;
        }
        // Success needs resultCode to be exactly "0"; a missing code reads as "" and fails.
        String optString = jSONObject.optString("resultCode");
        String optString2 = jSONObject.optString("resultMsg");
        try {
            if ("0".equals(optString)) {
                // The whole reply object is re-serialised and mapped onto BuyVip. Any parse
                // exception is swallowed, so the resultMsg failure below is returned instead.
                return new BasicNetResult(true, com.alibaba.fastjson.JSONObject.parseObject(jSONObject.toString(), BuyVip.class));
            }
        } catch (Exception unused) {
        }
        return new BasicNetResult(optString2);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{suningNetError}, this, changeQuickRedirect, false, 84927, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxy.isSupported) {
            return (SuningNetResult) proxy.result;
        }
        // Transport failures keep only the error type, with an empty message.
        return new BasicNetResult(suningNetError.errorType, "");
    }
}
