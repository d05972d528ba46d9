/*
 * Looks up VAT invoice qualification records for an organisation name and returns them as a list
 * of Cart2InvoiceVatListBean. The caller sets the name through setOrgName. getRequestBody sends it
 * with a source tag, the app version and an empty callback value; no signature is added. When
 * resultCode is "0", fastjson converts the reply's resultData array into the bean list. A missing
 * array, a code other than "0" or a parse exception all end in a result built from resultMsg.
 */
package moblie.msd.transcart.cart2.task;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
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

import moblie.msd.transcart.cart2.model.bean.params.Cart2InvoiceVatListBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * desc:获取增票资质
 *
 */

public class Cart2MemVatInvoiceListTask extends SuningJsonTask {
    /**
     * Organisation name sent as the orgName pair. It stays null until setOrgName is called.
     */
    private String orgName;

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(ServiceHosts.TRANSACTION_HOST);
        url.append("nsmfs-web/invoice/query-invoice-by-org.html");
        return url.toString();
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    @Override
    public Map<String, String> getHeaders() {
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("source", "android"));
        nvps.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        nvps.add(new BasicNameValuePair("orgName", orgName));
        // The callback pair is always sent with an empty value.
        nvps.add(new BasicNameValuePair("callback", ""));
        return nvps;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        try {
            if (jsonObject.has("resultCode") && "0".equals(jsonObject.optString("resultCode"))) {
                // optJSONArray returns null both when resultData is absent and when it is not an
                // array. The next check turns either case into a message result.
                JSONArray resultData = jsonObject.optJSONArray("resultData");
                if (resultData == null) {
                    return new BasicNetResult(jsonObject.optString("resultMsg"));
                }
                // The anonymous TypeReference subclass keeps the generic element type at runtime,
                // so fastjson builds Cart2InvoiceVatListBean objects rather than plain maps. An
                // empty array gives an empty list, which is still reported as success.
                List<Cart2InvoiceVatListBean> list = JSON.parseObject(resultData.toString(), new TypeReference<List<Cart2InvoiceVatListBean>>() {});
                return new BasicNetResult(true, list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for a code other than "0", a missing code, or an exception thrown during
        // conversion.
        return new BasicNetResult(jsonObject.optString("resultMsg"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 12 * 1000;
    }
}
