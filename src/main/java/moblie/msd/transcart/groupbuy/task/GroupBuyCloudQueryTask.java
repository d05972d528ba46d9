/*
 * Builds and runs the POST request that loads a group-buy cart by its cart number, and parses the
 * JSON reply into a GroupBuyQueryResponse. setParams must run first: it serializes the query into
 * the data field and keeps the cart number. getRequestBody later sends data as the only form
 * field, and onNetResponse uses the cart number when it reports a non-zero result code. Each
 * method first hands its arguments to PatchProxy with its own numeric id, and returns the patched
 * value when isSupported is true.
 */
package moblie.msd.transcart.groupbuy.task;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.common.d.CartStatistics;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import moblie.msd.transcart.groupbuy.constants.GroupBuyNormalConstant;
import moblie.msd.transcart.groupbuy.model.bean.params.GroupBuyQueryParams;
import moblie.msd.transcart.groupbuy.model.bean.response.GroupBuyQueryResponse;
import moblie.msd.transcart.groupbuy.utils.GroupBuyUomCart2Utils;

/**
 * 拼团云购物车查询
 * 描述:查询拼团云购物车
 */
public class GroupBuyCloudQueryTask extends SuningJsonTask {
    /**
     * Static hook read by every PatchProxy.proxy call below; each method passes its own id, so one
     * hook can replace any of them.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String mCart2No;
    /**
     * Starts as an empty string, so a request sent before setParams carries an empty data field
     * rather than null.
     */
    private String data = "";

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88519, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The URL is a fixed path on the transaction host; nothing from the parameters goes into
        // it.
        StringBuffer urlBuilder = new StringBuffer(ServiceHosts.TRANSACTION_HOST).append("nstfs-web/pgcart/showCart.do");
        return urlBuilder.toString();
    }

    /**
     * 设置参数
     */
    public void setParams(String cart2No, String autoSaveInvoice) {
        if (PatchProxy.proxy(new Object[]{cart2No, autoSaveInvoice}, this, changeQuickRedirect, false, 88520,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Kept only for the error report in onNetResponse; the server receives the cart number
        // inside params.
        this.mCart2No = cart2No;
        GroupBuyQueryParams params = new GroupBuyQueryParams();
        params.setCartNo(cart2No);
        params.setSource("android");
        params.setVersion(SuningApplication.getInstance().getDeviceInfoService().versionName);
        params.setAutoSaveInvoice(autoSaveInvoice);
        // Terminal and operation terminal both take the first entry of CART_TERMINAL, and the
        // equipment code is fixed at "01".
        params.setTerminal(GroupBuyNormalConstant.CART_TERMINAL[0]);
        params.setOperationTerminal(GroupBuyNormalConstant.CART_TERMINAL[0]);
        params.setOperationEquipment("01");
        // Each call replaces data, so the last setParams before sending wins.
        data = JSONObject.toJSONString(params);
    }

    @Override
    public Map<String, String> getHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88521, new Class[0],
                Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88522, new Class[0],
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
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 88523,
                new Class[]{org.json.JSONObject.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        GroupBuyQueryResponse response = null;
        String code = "";
        // A missing resultCode leaves code as the empty string, and that empty code is what gets
        // reported below.
        if (jSONObject.has("resultCode")) {
            code = jSONObject.optString("resultCode");
        }
        try {
            response = JSONObject.parseObject(jSONObject.toString(), GroupBuyQueryResponse.class);

            if (jSONObject.has("resultCode") && "0".equals(jSONObject.optString("resultCode"))) {
                return new BasicNetResult(true, response);
            }

            // Any other code, e.g. "1" or none at all, is reported together with the formatted
            // request headers, URL and cart number. The result below is still marked successful
            // with the parsed response, so callers must inspect the response itself.
            String headers = CartStatistics.formatHeaders(getRequestHeaders());
            GroupBuyUomCart2Utils.umoForQueryCart2(code, headers, getUrl(), mCart2No);
            return new BasicNetResult(true, response);
        } catch (Exception pE) {
            pE.printStackTrace();
            return new BasicNetResult(false, response);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError pSuningNetError) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pSuningNetError}, this, changeQuickRedirect, false, 88524,
                new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        return new BasicNetResult(false);
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        // 12000 ms, a 12 second limit per request.
        return 12000;
    }
}
