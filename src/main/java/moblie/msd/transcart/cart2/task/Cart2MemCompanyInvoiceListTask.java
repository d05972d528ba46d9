/*
 * Looks up enterprise invoice information by posting a query value together with a fixed query
 * type. setParams stores the value, and getRequestBody sends it with source, version and type
 * "01". On resultCode "0", only the "resultData" part of the response is parsed into
 * Cart2CompanyInvoiceResultBean. On any other code, or on a parse error, the result carries the
 * server's "resultMsg" text instead of a bean.
 */
package moblie.msd.transcart.cart2.task;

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

import moblie.msd.transcart.cart2.model.bean.params.Cart2CompanyInvoiceResultBean;

import org.json.JSONObject;

public class Cart2MemCompanyInvoiceListTask extends SuningJsonTask {

    /**
     * The query value to send. It stays null until setParams is called.
     */
    private String mEnterpriseQValue;

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(ServiceHosts.TRANSACTION_HOST);
        // The endpoint ends in ".html" and is posted to at host +
        // "nsmfs-web/invoice/query-invoice-enterprise-info.html".
        url.append("nsmfs-web").append("/invoice/query-invoice-enterprise-info.html");
        return url.toString();
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    public void setParams(String enterpriseQValue) {
        // Only stores the value, with no check. A null or empty string is sent as given.
        this.mEnterpriseQValue = enterpriseQValue;

    }

    @Override
    public Map<String, String> getHeaders() {
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        //增加通用参数
        params.add(new BasicNameValuePair("source", "android"));
        params.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        // The query type is always "01" here. Only the value changes between calls.
        params.add(new BasicNameValuePair("enterpriseQType", "01"));
        params.add(new BasicNameValuePair("enterpriseQValue", this.mEnterpriseQValue));
        return new ArrayList<NameValuePair>(params);
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        try {

            if (jsonObject.has("resultCode") && "0".equals(jsonObject.optString("resultCode"))) {
                // Only the "resultData" member is parsed. optString gives its text form, or an
                // empty string if it is missing.
                Cart2CompanyInvoiceResultBean bean = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.optString("resultData"), Cart2CompanyInvoiceResultBean.class);
                return new BasicNetResult(true, bean);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Used for a non-"0" code and for a parse exception. optString yields an empty message
        // when "resultMsg" is absent.
        return new BasicNetResult(jsonObject.optString("resultMsg"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Transport errors give a plain failure with no message.
        return new BasicNetResult(false);
    }

    @Override
    public int getTimeoutMs() {
        return 12 * 1000;
    }
}
