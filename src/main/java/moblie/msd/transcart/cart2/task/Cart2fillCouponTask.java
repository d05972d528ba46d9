/*
 * Sends order-fill parameters to the transaction host so coupons can be filled in. setParams
 * serializes a Cart2FillOrderParams to JSON, and getRequestBody sends that string as the single
 * "data" field. Every reply is parsed into a Cart2FillCouponResponse, but success is set only when
 * resultCode is "0", so a caller can receive a populated bean with a false result. Network errors
 * become a plain failure with no error type and no payload.
 */
package moblie.msd.transcart.cart2.task;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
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

import moblie.msd.transcart.cart2.model.bean.params.Cart2FillOrderParams;
import moblie.msd.transcart.cart2.model.bean.response.Cart2FillCouponResponse;

/**
 * 功能描述：填充优惠劵
 **/
public class Cart2fillCouponTask extends SuningJsonTask {
    /**
     * Robust patch hook, checked at the start of the patched methods below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the JSON of the last non-null params passed to setParams, and stays null until such a
     * call.
     */
    private String data;

    public Cart2fillCouponTask() {
    }

    public String getUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 87125, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 87125, new Class[0], String.class);
        } else {
            // Builds on ServiceHosts.TRANSACTION_HOST, while the other tasks in this package start from ServiceHosts.STORE_GATEWAY_HOST.
            StringBuffer url = new StringBuffer(ServiceHosts.TRANSACTION_HOST);
            // Path of the fill-coupon endpoint on the transaction host; the request carries no
            // query string.
            url.append("nstfs-web/center-repo/cart2/fillCoupon.do");
            return url.toString();
        }
    }

    public void setParams(Cart2FillOrderParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 87126, new Class[]{Cart2FillOrderParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null argument leaves data unchanged, so any earlier value, or null, is kept rather
        // than cleared.
        if (params != null) {
            this.data = JSONObject.toJSONString(params);
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 87127, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 87127, new Class[0], Map.class);
        }
        // Headers are the base task's, returned unchanged.
        Map<String, String> composeHeaderPlus = super.getHeaders();
        return composeHeaderPlus;
    }

    public List<NameValuePair> getRequestBody() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 87128, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 87128, new Class[0], List.class);
        } else {
            List<NameValuePair> list = new ArrayList<NameValuePair>();
            // Only one pair is sent, and its value is null if setParams has never been given
            // non-null params.
            list.add(new BasicNameValuePair("data", this.data));
            return list;
        }
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject jos) {
        if (PatchProxy.isSupport(new Object[]{jos}, this, changeQuickRedirect, false, 87129, new Class[]{org.json.JSONObject.class}, SuningNetResult.class)) {
            return (SuningNetResult) PatchProxy.accessDispatch(new Object[]{jos}, this, changeQuickRedirect, false, 87129, new Class[]{org.json.JSONObject.class}, SuningNetResult.class);
        } else {
            boolean bResult = false;
            String resultCode = "";
            if (jos.has("resultCode")) {
                resultCode = jos.optString("resultCode");
            }
            Cart2FillCouponResponse resp = null;
            try {
                // Parsing runs before the code check, so any parseable body yields a bean even
                // when resultCode is not "0"; a parse exception leaves resp null and bResult
                // false.
                resp = JSONObject.parseObject(jos.toString(), Cart2FillCouponResponse.class);
                // has() guards against a missing key, and success needs the exact string "0".
                if (jos.has("resultCode")) {
                    if ("0".equals(jos.optString("resultCode"))) {
                        bResult = true;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return new BasicNetResult(bResult, resp);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 87130, new Class[]{SuningNetError.class}, SuningNetResult.class)) {
            return (SuningNetResult) PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, 87130, new Class[]{SuningNetError.class}, SuningNetResult.class);
        } else {
            // Only false is carried here, without the SDK error type that the invoice task passes
            // on.
            return new BasicNetResult(false);
        }
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        // 12000 ms, the same 12-second timeout used by the other tasks here.
        return 12000;
    }
}
