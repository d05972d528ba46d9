/*
 * Submits a value-added-tax invoice to the store gateway. setParams serializes the invoice data
 * bean, derives a sign from that JSON string through SignUtils, and records the source tag and app
 * version. getRequestBody then posts all four fields. A reply counts as a success only when
 * resultCode is "0", and it is parsed with fastjson; transport errors keep the library error type.
 */
package moblie.msd.transcart.groupbuy.task;

import com.alibaba.fastjson.JSONObject;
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

import moblie.msd.transcart.cart2.utils.SignUtils;
import moblie.msd.transcart.groupbuy.model.bean.response.GroupBuyQueryTaxInvoiceDataResponse;
import moblie.msd.transcart.groupbuy.model.bean.response.GroupBuySaveTaxInvoiceResponse;

/**
 * 保存增值税发票
 */

public class GroupBuySaveTaxInvoiceTask extends SuningJsonTask {
    private String source;
    private String version;
    private String sign;
    /**
     * Only setParams writes this field; it is null until that call.
     */
    private String data;

    /**
     * 设置请求参数
     */
    public void setParams(GroupBuyQueryTaxInvoiceDataResponse taxInvoiceDataResponse) {
        // A null bean becomes an empty data string, so the request still goes out with an empty
        // data field.
        if (taxInvoiceDataResponse != null) {
            data = JSONObject.toJSONString(taxInvoiceDataResponse);
        } else {
            data = "";
        }
        version = SuningApplication.getInstance().getDeviceInfoService().versionName;
        source = "android";
        // The sign is computed after data is fixed, so it covers the exact string that
        // getRequestBody posts as data.
        sign = SignUtils.getSign(data);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        StringBuffer buffer = new StringBuffer(ServiceHosts.STORE_GATEWAY_HOST);
        buffer.append("nsmfs-web/added-value-tax/submit.do");
        return buffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("source", source)); //请求body内容
        pairs.add(new BasicNameValuePair("version", version)); //请求body内容
        pairs.add(new BasicNameValuePair("sign", sign)); //请求body内容
        pairs.add(new BasicNameValuePair("data", data)); //请求body内容
        return pairs;
    }

    /**
     * 解析返回的JSONObject
     */
    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject jsonObject) {
        // optString returns an empty string for a missing key, so such replies take the failure
        // branch.
        String code = jsonObject.optString("resultCode");
        GroupBuySaveTaxInvoiceResponse taxInvoiceResponse = null;
        try {
            if ("0".equals(code)) {
                // The whole reply is mapped onto the save response bean, and only when the code is
                // "0".
                taxInvoiceResponse = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.toString(), GroupBuySaveTaxInvoiceResponse.class);
                return new BasicNetResult(true, taxInvoiceResponse);
            } else {
                // Non-zero codes return false with a null payload, so any server message in the
                // reply is not passed on.
                return new BasicNetResult(false, taxInvoiceResponse);
            }
        } catch (Exception e) {
            return new BasicNetResult(false, taxInvoiceResponse);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // Keeps the library error type with an empty message, letting callers branch on the kind
        // of network failure.
        return new BasicNetResult(suningNetError.errorType, "");
    }

    @Override
    public int getTimeoutMs() {
        return 12000;
    }
}
