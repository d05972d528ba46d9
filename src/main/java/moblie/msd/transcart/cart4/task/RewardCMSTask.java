/*
 * Fetches a reward CMS configuration as JSON with a GET to the page-data host, building the path
 * from the name given to setParams. onNetResponse treats code "1" as success and passes the whole
 * reply on in both the success and failure cases, so callers read the configuration from the raw
 * JSON. No request body is sent.
 */
package moblie.msd.transcart.cart4.task;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Project_N
 * CartFour
 *
 * 获取奖励相关的CMS配置。
 */

public class RewardCMSTask extends SuningJsonTask {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts as "" and changes only when setParams gets a non-empty value. Calling setParams with
     * null or "" keeps whatever was set before.
     */
    private String mCmsUrl = "";

    public void setParams(String cmsUrl){
        if (PatchProxy.proxy(new Object[]{cmsUrl}, this, changeQuickRedirect, false, 88094, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if(!TextUtils.isEmpty(cmsUrl)){
            mCmsUrl = cmsUrl;
        }
    }

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public Map<String, String> getHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88095, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // Adds no headers of its own and defers to the base class unless a patch supplies them.
        return super.getHeaders();
    }

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88096, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Example: "reward" gives ServiceHosts.PAGE_DATA_HOST + "/app/home/reward.json", while "reward.json" is kept as
        // is. contains() matches ".json" anywhere, not only at the end. With no value set, the
        // path ends in "/app/home/.json".
        StringBuilder buffer = new StringBuilder().append(ServiceHosts.PAGE_DATA_HOST);
        buffer.append("/app/home/");
        buffer.append(mCmsUrl);
        buffer.append(mCmsUrl.contains(".json") ? "" : ".json");
        return buffer.toString();
    }


    @Override
    public List<NameValuePair> getRequestBody() {
        // GET request with no body, so everything the server needs has to be in the URL built by
        // getUrl.
        return null;
    }


    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 88097, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        try {
            // Success needs code to read as "1" through optString, so both {"code":"1"} and
            // {"code":1} pass. {"code":"01"} does not.
            if (response.has("code") && "1".equals(response.optString("code"))) {
                return new BasicNetResult(true,response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any other code, or a reply without one, still carries the full JSON so the caller can
        // inspect it.
        return new BasicNetResult(false,response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 88098, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        // A transport failure gives a bare failed result with no data and no error type.
        return new BasicNetResult(false);
    }


    @Override
    public int getTimeoutMs() {
        // 12 seconds.
        return 12 * 1000;
    }
}
