/*
 * Fetches the list of VAT invoice entries that match an organisation name and turns the JSON reply
 * into a list of GroupInvoiceVatListBean. A caller sets orgName before the request body is built,
 * because getRequestBody reads the field at that moment. The task supplies a fixed URL, form body,
 * method code and timeout. It maps a success reply to a list result, and any other reply or a
 * network error to an unsuccessful BasicNetResult. Most methods first ask the Robust PatchProxy
 * whether a replacement is supported, and return that result instead when it is.
 */
package moblie.msd.transcart.groupbuy.task;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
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

import moblie.msd.transcart.groupbuy.model.bean.response.GroupInvoiceVatListBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupMemVatInvoiceListTask extends SuningJsonTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Organisation name sent as the orgName form field. It stays null until setOrgName is called,
     * and whatever it holds is added to the body unchanged.
     */
    private String orgName;

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88606, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Joins the host constant and the relative path with no separator added, so any slash
        // between them has to come from the host value.
        return new StringBuffer(ServiceHosts.TRANSACTION_HOST).append("nsmfs-web/invoice/query-invoice-by-org.html").toString();
    }

    public String getOrgName() {
        return this.orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public Map<String, String> getHeaders() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88607, new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        // Adds no headers of its own and returns the base task's headers.
        return super.getHeaders();
    }

    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88608, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<NameValuePair> arrayList = new ArrayList<>();
        arrayList.add(new BasicNameValuePair("source", "android"));
        // The app version is read from the application's device info service each time the body is
        // built.
        arrayList.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        arrayList.add(new BasicNameValuePair("orgName", this.orgName));
        arrayList.add(new BasicNameValuePair("callback", ""));
        return arrayList;
    }

    public SuningNetResult onNetResponse(JSONObject json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 88609, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        try {
            // Success requires resultCode to be exactly the string "0". A missing or different
            // code, or an exception thrown while parsing below, falls through to a failure result
            // that carries resultMsg.
            if (json.has("resultCode") && "0".equals(json.optString("resultCode"))) {
                JSONArray jsonArray = json.optJSONArray("resultData");
                // A success reply without a resultData array is reported as a failure with the
                // server message, not as an empty list.
                if (jsonArray == null) {
                    return new BasicNetResult(json.optString("resultMsg"));
                }
                // The anonymous TypeReference keeps the generic element type, so fastjson builds
                // each array entry as a GroupInvoiceVatListBean instead of a plain map.
                List<GroupInvoiceVatListBean> groupLableList = JSON.parseObject(jsonArray.toString(), new TypeReference<List<GroupInvoiceVatListBean>>() {
                });
                BasicNetResult basicNetResult = new BasicNetResult(true, groupLableList);
                return basicNetResult;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(json.optString("resultMsg"));
    }

    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 88610, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // A network failure gives an unsuccessful result with no message and no data.
        return new BasicNetResult(false);
    }

    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        // Fixed timeout of 12000, replacing whatever the base task returns.
        return 12000;
    }
}
