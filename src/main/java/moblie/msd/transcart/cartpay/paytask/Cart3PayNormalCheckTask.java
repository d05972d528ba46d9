/*
 * Posts a PayParams payload to the cart3 toPay endpoint and turns the reply into a BasicNetResult
 * that wraps a PayCheckModel. The caller fills the payload through setParams, which serializes it
 * with fastjson into the data field. The overrides supply URL, headers, body, method and timeout
 * to SuningJsonTask, and the reply arrives in onNetResponse, or in onNetErrorResponse on a
 * transport error. Every method except getMethod and getTimeoutMs first asks PatchProxy.proxy
 * whether changeQuickRedirect handles the call, and returns that result when isSupported is true.
 */
package moblie.msd.transcart.cartpay.paytask;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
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

import moblie.msd.transcart.cart2.utils.UomCart2Utils;
import moblie.msd.transcart.cartpay.model.PayCheckModel;
import moblie.msd.transcart.cartpay.model.PayParams;
import moblie.msd.transcart.groupbuy.constants.GroupBuyJSonConstant;

public class Cart3PayNormalCheckTask extends SuningJsonTask {
    /**
     * Static, so one value governs every instance and every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * JSON text of the last PayParams given to setParams; it stays empty until setParams runs, so
     * a request built earlier sends an empty data field.
     */
    private String data = "";
    /**
     * Read only by the failure report in onNetResponse.
     */
    private String mOmsOrderId = "";

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88249, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // The path has no leading slash, so the base ServiceHosts.TRANSACTION_HOST must end with the separator.
            return new StringBuffer(ServiceHosts.TRANSACTION_HOST).append(
                    "nstfs-web/center-repo/cart3/toPay.do").toString();
        }
    }

    /**
     * Serializes the whole PayParams at call time; a second call replaces the earlier payload
     * rather than merging with it.
     */
    public void setParams(PayParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 88250, new Class[]{PayParams.class}, Void.TYPE).isSupported) {
            return;
        }
        data = JSONObject.toJSONString(params);
    }

    @Override
    public Map<String, String> getHeaders() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88251, new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        } else {
            return super.getHeaders();
        }
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88252, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        } else {
            // The server gets the entire payload as a single form field named data.
            List<NameValuePair> list = new ArrayList<>();
            list.add(new BasicNameValuePair("data", data));
            return list;
        }
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject json) {
        SuningNetResult result = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 88253, new Class[]{org.json.JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        } else {
            // Code and message are read before the try block, so the failure report and the
            // fallback model can still use them when parsing throws; a missing key gives an empty
            // string.
            String resultCode = json.has(GroupBuyJSonConstant.RESULT_CODE) ? json.optString(GroupBuyJSonConstant.RESULT_CODE) : "";
            String resultMsg = json != null && json.has(GroupBuyJSonConstant.RESULT_MSG) ? json.optString(GroupBuyJSonConstant.RESULT_MSG) : "";
            PayCheckModel payCheckModel = null;
            try {
                // The whole reply is mapped onto PayCheckModel, not only its resultData part.
                payCheckModel = JSONObject.parseObject(json.toString(), PayCheckModel.class);
                // Success needs resultCode to be present and equal to CODE_SUCCESS; for example
                // {"resultCode":"0"} returns true with the parsed model and skips the report
                // below.
                if (json.has(GroupBuyJSonConstant.RESULT_CODE) &&
                        GroupBuyJSonConstant.CODE_SUCCESS.equals(json.optString(GroupBuyJSonConstant.RESULT_CODE))) {
                    result = new BasicNetResult(true, payCheckModel);
                    return result;
                }

                // Reached for any other code, including a missing one: the code, the formatted
                // request headers, the URL (rebuilt through getUrl) and mOmsOrderId go to
                // UomCart2Utils.umoForOnLinePay. An exception thrown here is caught like a parse
                // error, and the parsed model is still returned.
                UomCart2Utils.umoForOnLinePay(resultCode, CartStatistics.formatHeaders(getRequestHeaders()),
                        getUrl(), mOmsOrderId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //数据不正确或者数据为空执行以下代码
            if (payCheckModel == null) {
                // Runs only when parsing threw first; for {"resultCode":"1","resultMsg":"busy"}
                // parsing succeeds, so the parsed model is returned and this branch is skipped.
                payCheckModel = new PayCheckModel();
                payCheckModel.setResultMsg(resultMsg);
            }
            // Each failure path inside onNetResponse ends here with a non-null model.
            result = new BasicNetResult(false, payCheckModel);
            return result;
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{suningNetError}, this, changeQuickRedirect, false, 88254, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        } else {
            // Built without a PayCheckModel, unlike the failures in onNetResponse, so callers
            // cannot count on a model being present.
            SuningNetResult result = new BasicNetResult(false);
            return result;
        }
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        // 12000 ms, shorter than GroupBuyJSonConstant.DEFAULT_TIME_OUT_MS (15000), which this task
        // does not use.
        return 12000;
    }
}
