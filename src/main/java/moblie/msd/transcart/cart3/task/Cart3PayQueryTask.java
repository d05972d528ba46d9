/*
 * A GET network task that queries an order's payment result after payment. `setParams` builds a
 * `Cart3QueryParams` from the orders returned by `Cart3Utils.getOrders(orderId, source)` plus the
 * version, and serializes it to JSON. `getRequestBody` sends that JSON as the field "data". The
 * response is parsed into a `Cart3PayModel`, and success requires resultCode "0". `setParams` must
 * run before the request is built.
 */
package moblie.msd.transcart.cart3.task;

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

import moblie.msd.transcart.cart3.model.bean.Cart3PayModel;
import moblie.msd.transcart.cart3.model.bean.Cart3QueryParams;
import moblie.msd.transcart.cart3.utils.Cart3Utils;

/**
 * 描述：支付后轮询支付方式任务类
 */
public class Cart3PayQueryTask extends SuningJsonTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until `setParams` runs, so a request built earlier carries a null "data" value.
     */
    private String data;

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87872, new Class[0], String.class);
        if (result.isSupported) return (String) result.result;
        StringBuffer urlSbf = new StringBuffer(ServiceHosts.TRANSACTION_HOST);
        urlSbf.append("nstfs-web/center-repo/cart3/cart3Query.do");
        return urlSbf.toString();
    }

    public void setParams(String orderId, String version, String source) {
        if (PatchProxy.proxy(new Object[]{orderId, version, source}, this, changeQuickRedirect, false, 87873, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Cart3QueryParams params = new Cart3QueryParams();
        // Order construction from `orderId` and `source` is delegated entirely to `Cart3Utils`;
        // this method only wraps its result.
        params.setOrders(Cart3Utils.getOrders(orderId, source));
        params.setVersion(version);
        // Serialized once here; later changes to the arguments' sources are not reflected in the
        // request.
        this.data = JSONObject.toJSONString(params);
    }

    @Override
    public Map<String, String> getHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87874, new Class[0], Map.class);
        if (result.isSupported) return (Map) result.result;
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87875, new Class[0], List.class);
        if (result.isSupported) return (List) result.result;
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("data", this.data));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject responseBody) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{responseBody}, this, changeQuickRedirect, false, 87876, new Class[]{org.json.JSONObject.class}, SuningNetResult.class);
        if (result.isSupported) return (SuningNetResult) result.result;
        Cart3PayModel res = null;
        try {
            // A null `responseBody` or a parse error is caught, leaving `res` null.
            res = JSONObject.parseObject(responseBody.toString(), Cart3PayModel.class);
            // `optString` also returns "0" for a numeric resultCode of 0, so both forms count as
            // success.
            if (responseBody.has("resultCode") && "0".equals(responseBody.optString("resultCode"))) {

                return new BasicNetResult(true, res);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unlike `Cart3PayCheckTask`, there is no fallback model: a failure can carry the parsed
        // model or null, so callers must handle a null result data.
        return new BasicNetResult(false, res);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 87877, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (result.isSupported) return (SuningNetResult) result.result;
        // A transport failure returns a failure result with no data.
        return new BasicNetResult(false);
    }

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        // The same 12 s timeout as `Cart3PayCheckTask`.
        return 12000;
    }
}
