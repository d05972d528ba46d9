/*
 * Sends a group-buy delivery address to the server as a POST and parses the reply into a
 * GroupBuyDeliverySaveResponse. setParams must run before the body is built: it fills in source
 * and app version on the caller's params and stores their JSON in data, which getRequestBody sends
 * as the only form field. onNetResponse reports success only when resultCode is "0". Each method
 * defers to PatchProxy first and uses its result when isSupported is true.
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

import moblie.msd.transcart.groupbuy.model.bean.params.GroupBuyDeliverySaveParams;
import moblie.msd.transcart.groupbuy.model.bean.response.GroupBuyDeliverySaveResponse;

/**
 * 拼团配送地址保存
 * 描述:拼团配送地址保存
 */
public class GroupBuyDeliveryAdressSaveTask extends SuningJsonTask {
    /**
     * Hook consulted by each PatchProxy.proxy call; each method passes its own numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No initial value, so until setParams runs the data pair holds null.
     */
    private String data;

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88525, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuffer urlBuilder = new StringBuffer(ServiceHosts.TRANSACTION_HOST)
                .append("nstfs-web/pgcart/addressSave.do");

        return urlBuilder.toString();
    }

    /**
     * 设置参数
     */
    public void setParams(GroupBuyDeliverySaveParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 88526,
                new Class[]{GroupBuyDeliverySaveParams.class}, void.class).isSupported) {
            return;
        }
        // A null params skips the two setters and is still serialized below. A non-null params is
        // changed in place, so the caller's own object also ends up with source and version set.
        if (params != null) {
            params.setSource("android");
            params.setVersion(SuningApplication.getInstance().getDeviceInfoService().versionName);
        }
        data = JSONObject.toJSONString(params);
    }

    @Override
    public Map<String, String> getHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88527, new Class[0],
                Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88528, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("data", data));
        return pairs;
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject jSONObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 88529,
                new Class[]{org.json.JSONObject.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        // Stays null when parsing throws.
        GroupBuyDeliverySaveResponse response = null;
        try {
            response = JSONObject.parseObject(jSONObject.toString(), GroupBuyDeliverySaveResponse.class);

            // A missing resultCode, or any code other than "0", falls through to the unsuccessful
            // result at the end. That result still carries the parsed response, so callers can
            // read the server's reply.
            if (jSONObject.has("resultCode") && "0".equals(jSONObject.optString("resultCode"))) {
                return new BasicNetResult(true, response);
            }

        } catch (Exception pE) {
            // A parse failure returns unsuccessful with a null response.
            pE.printStackTrace();
            return new BasicNetResult(false, response);
        }

        return new BasicNetResult(false, response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError pSuningNetError) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pSuningNetError}, this, changeQuickRedirect, false, 88530,
                new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        // Network errors give an unsuccessful result without a response.
        return new BasicNetResult(false);
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        // A 12 second timeout.
        return 12000;
    }
}
