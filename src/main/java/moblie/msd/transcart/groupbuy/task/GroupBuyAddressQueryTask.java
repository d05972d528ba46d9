/*
 * Sends the caller's Cart2PreSaleAddressParams to the member host's queryshopcart2.do path and
 * reads the reply as a GroupBuyQueryAdressResponse. setParams should run before the request is
 * built: it fills source, version and a fastjson copy of the params, and getRequestBody posts
 * these as three form pairs. onNetResponse reports success only when the reply's resultCode is
 * "0". Every method except the constructor, getMethod and getTimeoutMs first asks Robust's
 * PatchProxy whether a patch replaces it, and returns the patch's result if so.
 */
package moblie.msd.transcart.groupbuy.task;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import moblie.msd.transcart.groupbuy.model.bean.params.Cart2PreSaleAddressParams;
import moblie.msd.transcart.groupbuy.model.bean.response.GroupBuyQueryAdressResponse;

/**
 * 团购我的购物车2进入页面检验团购商品在用户当前选中的地址下是否可售task
 */
public class GroupBuyAddressQueryTask extends SuningJsonTask {
    /**
     * Robust patch hook read by PatchProxy; while it is null, each guarded method runs its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All three start as empty strings, so a body built before setParams sends three empty values
     * rather than nulls.
     */
    private String source = "";
    private String version = "";
    private String data ="";


    public GroupBuyAddressQueryTask() {
    }

    public void setParams(Cart2PreSaleAddressParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 88489, new Class[]{Cart2PreSaleAddressParams.class}, Void.TYPE).isSupported) {
            return;
        }
        source = "android";
        // The version name is read from the app's device-info service each time setParams runs,
        // not when the task is constructed.
        version = SuningApplication.getInstance().getDeviceInfoService().versionName;
        // A null params object leaves data at its current value, which is "" on a fresh task.
        if (params != null) {
            data = JSONObject.toJSONString(params);
        }
    }

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88490, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The path is appended with no separator, so any slash between host and path must come
        // from MEMBER_HOST.
        return new StringBuffer(ServiceHosts.MEMBER_HOST).append("nsmfs-web/member-address/queryshopcart2.do").toString();
    }

    @Override
    public Map<String, String> getHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88491, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // No extra headers are added; the base task's headers are used unchanged.
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88492, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // The pairs are built in a fixed order, and the address details reach the service only
        // inside the single JSON string under data.
        List<NameValuePair> params = new ArrayList();
        params.add(new BasicNameValuePair("source", source));
        params.add(new BasicNameValuePair("version", version));
        params.add(new BasicNameValuePair("data", data));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject json) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 88493, new Class[]{org.json.JSONObject.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        // Declared outside the try, so an object that parsed but carries a non-zero code is still
        // handed back inside the failure result.
        Object response = null;
        try {
            response = JSONObject.parseObject(json.toString(), GroupBuyQueryAdressResponse.class);
            String resultCode = "";
            // A missing key leaves resultCode as "", which never equals "0". For example,
            // {"resultCode":"0"} gives success, {"resultCode":"2"} gives failure with the parsed
            // object, and a parse exception gives failure with null.
            if (json.has("resultCode")) {
                resultCode = json.optString("resultCode");
            }
            if ("0".equals(resultCode)) {
                return new BasicNetResult(true, response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false, response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 88494, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        // Transport errors yield a bare failure, and the SuningNetError is not passed on.
        return new BasicNetResult(false);
    }

    @Override
    public int getMethod() {
        // Returns method code 1, the same value as every task in this package.
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        // Twelve seconds, expressed in milliseconds.
        return 12000;
    }
}
