/*
 * A POST network task that asks whether and how the current order's payment options should be
 * shown. The caller first passes a `PayCheckParams` to `setParams`, which serializes it to JSON;
 * `getRequestBody` then sends that JSON as the single form field "data". The response is parsed
 * into a `PayCheckModel`. It counts as a success only when resultCode is "0"; otherwise a failure
 * result still carries a model so the caller can read `resultMsg`.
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

import moblie.msd.transcart.cart3.model.bean.PayCheckModel;
import moblie.msd.transcart.cart3.model.bean.PayCheckParams;

/**
 * 描述：判断当前环境订单支付方式显示态控制任务类
 */
public class Cart3PayCheckTask extends SuningJsonTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts empty rather than null, so a request built before `setParams` sends "data" with an
     * empty value.
     */
    private String data = "";

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87866, new Class[0], String.class);
        if (result.isSupported) return (String) result.result;
        // The endpoint is the transaction host followed by this fixed path, so the host constant
        // must end with a separator.
        StringBuffer urlSbf = new StringBuffer(ServiceHosts.TRANSACTION_HOST);
        urlSbf.append("nstfs-web/cart3/toPay.do");
        return urlSbf.toString();
    }

    public void setParams(PayCheckParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 87867, new Class[]{PayCheckParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // Overwrites any earlier params, so only the last `setParams` call before the request is
        // sent.
        this.data = JSONObject.toJSONString(params);
    }

    @Override
    public Map<String, String> getHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87868, new Class[0], Map.class);
        if (result.isSupported) return (Map) result.result;
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87869, new Class[0], List.class);
        // A patch may replace the form body entirely; otherwise the body is a single "data" field.
        if (result.isSupported) return (List) result.result;
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("data", this.data));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject responseBody) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{responseBody}, this, changeQuickRedirect, false, 87870, new Class[]{org.json.JSONObject.class}, SuningNetResult.class);
        if (result.isSupported) return (SuningNetResult) result.result;
        // `resultMsg` is read before parsing so that the failure path can still expose the server
        // message when parsing fails.
        String resultMsg = "";
        if (responseBody != null && responseBody.has("resultMsg")) {
            resultMsg = responseBody.optString("resultMsg");
        }
        PayCheckModel model = null;
        try {
            // If `responseBody` is null, this `toString` throws; the exception is caught, `model`
            // stays null, and the fallback below runs with an empty message.
            model = JSONObject.parseObject(responseBody.toString(), PayCheckModel.class);
            // Success needs resultCode to read as "0". {"resultCode":"0"} returns true with the
            // parsed model, while {"resultCode":"1","resultMsg":"x"} falls through and returns
            // false with the parsed model.
            if (responseBody.has("resultCode") && "0".equals(responseBody.optString("resultCode"))) {

                return new BasicNetResult(true, model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when parsing threw or returned null; it builds an empty model that carries
        // just the captured message.
        if (model == null) {
            model = new PayCheckModel();
            model.setResultMsg(resultMsg);
        }
        return new BasicNetResult(false, model);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 87871, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (result.isSupported) return (SuningNetResult) result.result;
        // A transport failure yields a failure result with no model attached, unlike the response
        // path.
        return new BasicNetResult(false);
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        // 12 s, shorter than the 15 s default in `Constants`.
        return 12000;
    }
}
