/*
 * Looks up a member company's invoice title by posting a source tag, the app version, a fixed
 * query type "01" and the caller's query value to the transaction host. setParams supplies that
 * value and must run before the body is built, because getRequestBody reads it then. When
 * resultCode is "0", only the nested resultData object is parsed into the result bean; otherwise
 * the result carries the server's resultMsg text.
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
import java.util.Map;

import moblie.msd.transcart.groupbuy.model.bean.params.GroupCart2CompanyInvoiceResultBean;

import org.json.JSONObject;

/**
 * 查询会员单位发票抬头
 */

public class GroupCart2MemCompanyInvoiceListTask extends SuningJsonTask {

    /**
     * Set by setParams; null until that call.
     */
    private String mEnterpriseQValue;

    @Override
    public String getUrl() {
        StringBuffer buffer = new StringBuffer(ServiceHosts.TRANSACTION_HOST);
        buffer.append("nsmfs-web/invoice/query-invoice-enterprise-info.html");
        return buffer.toString();
    }

    public void setParams(String enterpriseQValue) {
        this.mEnterpriseQValue = enterpriseQValue;
    }

    @Override
    public Map<String, String> getHeaders() {
        return super.getHeaders();
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("source", "android")); //请求body内容
        // Unlike in the tax tasks, the version is read when the body is built rather than stored
        // by setParams.
        pairs.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName)); //请求body内容
        // The query type is always "01"; only enterpriseQValue changes between requests.
        pairs.add(new BasicNameValuePair("enterpriseQType", "01")); //请求body内容
        pairs.add(new BasicNameValuePair("enterpriseQValue", mEnterpriseQValue)); //请求body内容

        return pairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {

        try {
            String resultCode = jsonObject .optString("resultCode");
            // Both the key and the value "0" are needed; any other reply skips to the resultMsg
            // return below.
            if (jsonObject.has("resultCode") && "0".equals(resultCode)) {
                // Only resultData is parsed, so the bean's fields must match that inner object's
                // keys; for example, {"resultCode":"0","resultData":{...}} maps just the inner
                // braces.
                GroupCart2CompanyInvoiceResultBean dataJsonObject = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.optString("resultData"), GroupCart2CompanyInvoiceResultBean.class);
                return new BasicNetResult(true, dataJsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure and a non-zero code give the same kind of result, one carrying only
            // resultMsg, which is an empty string when the reply has none.
            return new BasicNetResult(jsonObject.optString("resultMsg"));
        }
        return new BasicNetResult(jsonObject.optString("resultMsg"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // A transport error returns a bare false with neither a message nor an error type.
        return new BasicNetResult(false);
    }

    @Override
    public int getTimeoutMs() {
        return 12000;
    }
}
