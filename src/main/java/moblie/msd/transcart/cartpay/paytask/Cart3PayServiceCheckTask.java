/*
 * Sends a PayParams payload as JSON to a pay-check endpoint and reports success only when the
 * reply's resultCode equals CODE_SUCCESS. setParams must run first to fill the data field that
 * getRequestBody sends. The reply goes to onNetResponse, or to onNetErrorResponse on a transport
 * error. Each override except getMethod and getTimeoutMs defers to PatchProxy.proxy first and
 * returns its result when isSupported is true.
 */
package moblie.msd.transcart.cartpay.paytask;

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

import moblie.msd.transcart.cartpay.model.PayCheckModel;
import moblie.msd.transcart.cartpay.model.PayParams;
import moblie.msd.transcart.groupbuy.constants.GroupBuyJSonConstant;

/**
 * Same request shape as Cart3PayNormalCheckTask, but with base ServiceHosts.PAYMENT_HOST and path cart3/to-pay.do.
 * Failures are not reported, and no fallback model is built.
 */
public class Cart3PayServiceCheckTask extends SuningJsonTask {
    /**
     * Static, so one value is seen by every instance and by every PatchProxy.proxy call in this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the JSON written by setParams; it stays empty if setParams is never called.
     */
    private String data = "";

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88255, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // The path has no leading slash, so the base ServiceHosts.PAYMENT_HOST must end with the separator.
            return new StringBuffer(ServiceHosts.PAYMENT_HOST).append("nsstfs-web/cart3/to-pay.do").toString();
        }
    }

    public void setParams(PayParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 88256, new Class[]{PayParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // A later call overwrites the earlier payload and does not merge with it.
        data = JSONObject.toJSONString(params);
    }

    @Override
    public Map<String, String> getHeaders() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88257, new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        } else {
            return super.getHeaders();
        }
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88258, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        } else {
            // The whole payload travels as one form field named data.
            List<NameValuePair> list = new ArrayList<>();
            list.add(new BasicNameValuePair("data", data));
            return list;
        }
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject json) {
        SuningNetResult result = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 88259, new Class[]{org.json.JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        } else {
            PayCheckModel payCheckModel = null;
            try {
                // The entire reply is parsed, not only resultData; if parsing throws,
                // payCheckModel stays null.
                payCheckModel = JSONObject.parseObject(json.toString(), PayCheckModel.class);
                // For example {"resultCode":"0"} succeeds, while "1" or a missing resultCode falls
                // through to the failure result below.
                if (json.has(GroupBuyJSonConstant.RESULT_CODE) &&
                        GroupBuyJSonConstant.CODE_SUCCESS.equals(json.optString(GroupBuyJSonConstant.RESULT_CODE))) {
                    result = new BasicNetResult(true, payCheckModel);
                    return result;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reached on a non-success code, on a missing code, or on any exception, including a
            // null json whose toString call throws inside the try. The model is the parsed one, or
            // null after an exception.
            result = new BasicNetResult(false, payCheckModel);
            return result;
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{suningNetError}, this, changeQuickRedirect, false, 88260, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        } else {
            // Carries no PayCheckModel, so a failed result may or may not hold a model depending
            // on which callback produced it.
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
        // 12000 ms rather than GroupBuyJSonConstant.DEFAULT_TIME_OUT_MS (15000).
        return 12000;
    }
}
