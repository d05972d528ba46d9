/*
 * Asks the store gateway for value-added-tax invoice titles, posting only a source tag, the app
 * version and an empty sign. setParams must run before the request body is built; otherwise all
 * three fields are sent as null. The reply is parsed with fastjson only when resultCode is "0".
 * Any other code, or a parse failure, gives an unsuccessful result with a null payload, while
 * transport errors keep the library's error type.
 */
package moblie.msd.transcart.groupbuy.task;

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

import moblie.msd.transcart.groupbuy.model.bean.response.GroupBuyQueryTaxInvoiceResponse;

import org.json.JSONObject;

/**
 * 查询增值税发票抬头
 *
 */

public class GroupBuyQueryTaxInvoiceTask extends SuningJsonTask {
    /**
     * These three fields are filled only by setParams and stay null until it runs.
     */
    private String source;
    private String version;
    private String sign;

    /**
     * 设置请求参数
     */
    public void setParams() {
        source = "android";
        // The version is read from the app's device info service when setParams is called, not
        // when the request is sent.
        version = SuningApplication.getInstance().getDeviceInfoService().versionName;
        // This query sends an empty sign, whereas the save task computes its sign from the data it
        // posts.
        sign = "";
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        StringBuffer buffer = new StringBuffer(ServiceHosts.STORE_GATEWAY_HOST);
        buffer.append("nsmfs-web/added-value-tax/query-invoice-title.do");
        return buffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("source", source)); //请求body内容
        pairs.add(new BasicNameValuePair("version", version)); //请求body内容
        pairs.add(new BasicNameValuePair("sign", sign)); //请求body内容
        return pairs;
    }

    /**
     * 解析返回的JSONObject
     */
    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        // optString returns an empty string when the key is missing, so a reply without resultCode
        // falls to the failure branch.
        String code = jsonObject.optString("resultCode");
        GroupBuyQueryTaxInvoiceResponse taxInvoiceResponse = null;
        try {
            if ("0".equals(code)) {
                // The whole reply, not a nested data object, is mapped onto the response bean.
                taxInvoiceResponse = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.toString(), GroupBuyQueryTaxInvoiceResponse.class);
                return new BasicNetResult(true, taxInvoiceResponse);
            } else {
                return new BasicNetResult(false, taxInvoiceResponse);
            }
        } catch (Exception e) {
            // A fastjson parse failure lands here and returns false with a null payload.
            return new BasicNetResult(false, taxInvoiceResponse);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // The library error type is passed on with an empty message, so callers can tell kinds of
        // network failure apart, unlike the gift-card tasks, which return a bare false.
        return new BasicNetResult(suningNetError.errorType, "");
    }

    @Override
    public int getTimeoutMs() {
        return 12000;
    }
}
