/*
 * Deletes a saved invoice title by POSTing signed form fields, and returns only success or the
 * server's message. setParams serializes the params into data. getRequestBody then sends source,
 * app version, a sign computed from that JSON, and the JSON itself. Because the sign is taken from
 * data, setParams has to run before the body is built. Each method defers to PatchProxy when the
 * hook supports it.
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

import moblie.msd.transcart.groupbuy.model.bean.params.GroupBuyDeleteInvoiceParams;
import moblie.msd.transcart.groupbuy.utils.GroupBuySignUtils;

/**
 * 拼团用户删除发票抬头
 * 描述:拼团用户删除发票抬头
 */
public class GroupBuyMemDeleteInvoiceTask extends SuningJsonTask {
    /**
     * Hook read by every PatchProxy.proxy call, keyed by each method's numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setParams runs; both the sign and the data pair are derived from it.
     */
    private String data;

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88543, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuffer urlBuilder = new StringBuffer(ServiceHosts.TRANSACTION_HOST)
                .append("nsmfs-web/invoice/del-invoice-title.do");

        return urlBuilder.toString();
    }

    /**
     * 设置参数
     */
    public void setParams(GroupBuyDeleteInvoiceParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 88544,
                new Class[]{GroupBuyDeleteInvoiceParams.class}, void.class).isSupported) {
            return;
        }
        // Params are serialized unchanged; source and version go in separate pairs.
        data = JSONObject.toJSONString(params);

    }

    @Override
    public Map<String, String> getHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88545, new Class[0],
                Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88546, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("source", "android"));
        pairs.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        // The sign covers the exact data string that is sent in the pair after it.
        String sign = GroupBuySignUtils.getSign(data);
        pairs.add(new BasicNameValuePair("sign", sign));
        pairs.add(new BasicNameValuePair("data", data));
        return pairs;
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject jSONObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 88547,
                new Class[]{org.json.JSONObject.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        // No response bean is parsed, so a successful result carries no data and tells callers
        // only that the deletion was accepted.
        try {
            if (jSONObject.has("resultCode") && "0".equals(jSONObject.optString("resultCode"))) {
                return new BasicNetResult(true);
            }

        } catch (Exception pE) {
            pE.printStackTrace();
        }

        // A missing or other resultCode, or an exception, ends here with a result built from
        // resultMsg. optString yields "" when resultMsg is absent.
        return new BasicNetResult(jSONObject.optString("resultMsg"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError pSuningNetError) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pSuningNetError}, this, changeQuickRedirect, false, 88548,
                new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        // Network failures give an unsuccessful result without a message.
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
