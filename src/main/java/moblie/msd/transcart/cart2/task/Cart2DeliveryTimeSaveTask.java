/*
 * Saves the chosen delivery time for the cart and reports failures. setParams serializes the whole
 * Cart2TimeSaveParams bean with fastjson into data, and getRequestBody sends it as the form field
 * "data" to the deliveryTimeSave endpoint built by getUrl. onNetResponse binds the reply to
 * Cart2TimeSaveResponse and succeeds only for resultCode "0". On any other code it first sends a
 * report with the code, request headers, URL and the current poi id from getPoiId. As in the
 * address task, each non-trivial method defers to PatchProxy when changeQuickRedirect redirects
 * it.
 */
package moblie.msd.transcart.cart2.task;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.common.d.CartStatistics;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.ipservice.IPInfo;
import com.mivaro.mobile.msd.ipservice.IPService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import moblie.msd.transcart.cart2.model.bean.params.Cart2TimeSaveParams;
import moblie.msd.transcart.cart2.model.bean.response.Cart2TimeSaveResponse;
import moblie.msd.transcart.cart2.utils.UomCart2Utils;

/**
 * <p>
 * 时间排期时间网络请求
 */
public class Cart2DeliveryTimeSaveTask extends SuningJsonTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Serialized params, written only by setParams; before that call it is null and the body
     * carries a null value.
     */
    private String data;

    @Override
    public String getUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 86958, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 86958, new Class[0], String.class);
        }
        // Rebuilt on every call; onNetResponse calls it again to put the same URL into its failure
        // report.
        StringBuffer sb = new StringBuffer(ServiceHosts.TRANSACTION_HOST).append("nstfs-web/center-repo/cart2/deliveryTimeSave.do");
        return sb.toString();
    }

    public void setParams(Cart2TimeSaveParams params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, 86959, new Class[]{Cart2TimeSaveParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, 86959, new Class[]{Cart2TimeSaveParams.class}, Void.TYPE);
            return;
        }
        // Fields are not picked one by one as in the address task. Every property fastjson
        // serializes from the bean goes out, so adding a getter to Cart2TimeSaveParams changes the
        // payload.
        data = JSONObject.toJSONString(params);
    }

    @Override
    public Map<String, String> getHeaders() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 86960, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 86960, new Class[0], Map.class);
        }
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 86961, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 86961, new Class[0], List.class);
        }
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("data", data));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, 86962, new Class[]{org.json.JSONObject.class}, SuningNetResult.class)) {
            return (SuningNetResult) PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, 86962, new Class[]{org.json.JSONObject.class}, SuningNetResult.class);
        }
        // The code is read once up front, so the failure report gets "" when resultCode is absent.
        // JSONObject in this class is fastjson's, while the reply parameter is the org.json type.
        String code = jsonObject.has("resultCode") ? jsonObject.optString("resultCode") : "";
        Cart2TimeSaveResponse response = null;
        try {
            response = JSONObject.parseObject(jsonObject.toString(), Cart2TimeSaveResponse.class);
            if (jsonObject.has("resultCode") && "0".equals(jsonObject.optString("resultCode"))) {
                SuningNetResult result = new BasicNetResult(true, response);
                return result;
            } else {
                // Only non-"0" replies are reported. For example, resultCode "1" sends code "1"
                // along with the formatted request headers, getUrl() and getPoiId(), and a missing
                // key sends "" instead; the parsed response is still attached to the failed
                // result.
                UomCart2Utils.umoForSaveCart2Time(code, CartStatistics.formatHeaders(getRequestHeaders()), getUrl(), getPoiId());
                return new BasicNetResult(false, response);
            }
        } catch (Exception e) {
            // Covers a failed bind, where response stays null, and a throwing report call, where
            // response is already parsed; both end as a failed result.
            e.printStackTrace();
            SuningNetResult result = new BasicNetResult(false, response);
            return result;
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        if (PatchProxy.isSupport(new Object[]{suningNetError}, this, changeQuickRedirect, false, 86963, new Class[]{SuningNetError.class}, SuningNetResult.class)) {
            return (SuningNetResult) PatchProxy.accessDispatch(new Object[]{suningNetError}, this, changeQuickRedirect, false, 86963, new Class[]{SuningNetError.class}, SuningNetResult.class);
        } else {
            // Transport errors produce no payload and no report, unlike a non-zero resultCode.
            SuningNetResult result = new BasicNetResult(false);
            return result;
        }
    }

    public String getPoiId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 86964, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 86964, new Class[0], String.class);
        }
        // Looks the IP service up through ARouter on every call. A missing service or a missing
        // IPInfo both give "", otherwise the info's poi id is returned without a null check.
        IPService mIPService = ARouter.getInstance().navigation(IPService.class);
        if (mIPService == null) {
            return "";
        }
        IPInfo ipInfo = mIPService.requestIPInfo();
        if (ipInfo != null) {
            String poiId = ipInfo.getPoiId();
            return poiId;
        }
        return "";
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        // Same 12000 timeout value as the address save task.
        return 12000;
    }
}
