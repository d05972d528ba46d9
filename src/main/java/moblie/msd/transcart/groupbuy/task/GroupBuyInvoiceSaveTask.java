/*
 * Saves a group-buy invoice through a POST whose only form field, data, is the JSON of the params
 * passed to setParams; the reply is parsed into a GroupBuySaveInvoiceResponse. setParams must run
 * before the request body is read, since data starts as null. onNetResponse treats resultCode "0"
 * as success and returns the parsed response either way. Each method lets PatchProxy replace it
 * when the hook reports isSupported.
 */
package moblie.msd.transcart.groupbuy.task;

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
import java.util.Map;

import moblie.msd.transcart.groupbuy.model.bean.params.GroupBuySaveInvoiceParams;
import moblie.msd.transcart.groupbuy.model.bean.response.GroupBuySaveInvoiceResponse;

/**
 * 拼团发票保存
 * 描述:拼团发票保存
 */
public class GroupBuyInvoiceSaveTask extends SuningJsonTask {
    /**
     * Hook read by every PatchProxy.proxy call; each method passes its own id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String data;

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88537, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuffer urlBuilder = new StringBuffer(ServiceHosts.TRANSACTION_HOST)
                .append("nstfs-web/pgcart/savePGInvoice.do");

        return urlBuilder.toString();
    }

    /**
     * 设置参数
     */
    public void setParams(GroupBuySaveInvoiceParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 88538,
                new Class[]{GroupBuySaveInvoiceParams.class}, void.class).isSupported) {
            return;
        }
        // Params are serialized as given, with no source or version added, and each call replaces
        // data.
        data = JSONObject.toJSONString(params);
    }

    @Override
    public Map<String, String> getHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88539, new Class[0],
                Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88540, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<NameValuePair> pairs = new ArrayList<>();
        // No source, version or sign pairs are sent here, unlike the invoice query and delete
        // tasks.
        pairs.add(new BasicNameValuePair("data", data));
        return pairs;
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject jSONObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 88541,
                new Class[]{org.json.JSONObject.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        // Stays null if fastjson cannot map the reply.
        GroupBuySaveInvoiceResponse response = null;
        try {
            response = JSONObject.parseObject(jSONObject.toString(), GroupBuySaveInvoiceResponse.class);

            // Example: {"resultCode":"0"} returns success. {"resultCode":"2"}, or a reply with no
            // resultCode, falls to the final unsuccessful result, which still carries the parsed
            // response.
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
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pSuningNetError}, this, changeQuickRedirect, false, 88542,
                new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        // Network errors give an unsuccessful result with no response.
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
