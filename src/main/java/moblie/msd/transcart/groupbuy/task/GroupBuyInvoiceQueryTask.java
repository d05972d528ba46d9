/*
 * Queries the saved invoice titles over POST and parses the reply into a
 * GroupBuyQueryInvoiceResponse. setParams only serializes the caller's params into data.
 * getRequestBody then sends source and app version as separate form fields beside data, plus a
 * sign obtained from a key chosen by environment. Success means resultCode "0". Each method first
 * checks PatchProxy and returns the patched value when it is supported.
 */
package moblie.msd.transcart.groupbuy.task;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.common.e.PriceNumberUtils;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import moblie.msd.transcart.groupbuy.model.bean.params.GroupBuyQueryInvoiceParams;
import moblie.msd.transcart.groupbuy.model.bean.response.GroupBuyQueryInvoiceResponse;

/**
 * 拼团发票查询
 * 描述:拼团发票查询
 */
public class GroupBuyInvoiceQueryTask extends SuningJsonTask {
    /**
     * Hook consulted by each PatchProxy.proxy call, keyed by the method's numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setParams is called.
     */
    private String data;

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88531, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Unlike the pgcart endpoints, this path sits under nsmfs-web on the same transaction
        // host.
        StringBuffer urlBuilder = new StringBuffer(ServiceHosts.TRANSACTION_HOST)
                .append("nsmfs-web/invoice/query-list-invoice-title.do");

        return urlBuilder.toString();
    }

    /**
     * 设置参数
     */
    public void setParams(GroupBuyQueryInvoiceParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 88532,
                new Class[]{GroupBuyQueryInvoiceParams.class}, void.class).isSupported) {
            return;
        }
        // Params are serialized as given, with no source or version added to them; those travel as
        // their own pairs in getRequestBody.
        data = JSONObject.toJSONString(params);

    }

    @Override
    public Map<String, String> getHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88533, new Class[0],
                Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88534, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // This body is built from source, version, the serialized params as "data", and sign.
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("source", "android"));
        // The version is read from the device info service each time the body is built.
        pairs.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        pairs.add(new BasicNameValuePair("data", data));
        // The env service string picks the key: exactly "prd" selects the first one, and any other
        // value, including null, selects the second.
        String secretKey = "prd".equals(SuningApplication.getInstance().getEnvService()) ? "PRD_SIGN_KEY_PLACEHOLDER" : "TEST_SIGN_KEY_PLACEHOLDER";
        // Only the key is passed to getSign, so data itself is not an input to this signature.
        String sign = PriceNumberUtils.getSign(secretKey);
        pairs.add(new BasicNameValuePair("sign", sign));
        return pairs;
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject jSONObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 88535,
                new Class[]{org.json.JSONObject.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        // Stays null if parsing throws.
        GroupBuyQueryInvoiceResponse response = null;
        try {
            response = JSONObject.parseObject(jSONObject.toString(), GroupBuyQueryInvoiceResponse.class);

            // A missing or non-"0" resultCode drops to the unsuccessful result at the end, which
            // still holds the parsed response.
            if (jSONObject.has("resultCode") && "0".equals(jSONObject.optString("resultCode"))) {
                return new BasicNetResult(true, response);
            }

        } catch (Exception pE) {
            // A parse failure gives an unsuccessful result with a null response.
            pE.printStackTrace();
            return new BasicNetResult(false, response);
        }

        return new BasicNetResult(false, response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError pSuningNetError) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pSuningNetError}, this, changeQuickRedirect, false, 88536,
                new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        // Network failures give an unsuccessful result with no body.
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
