/*
 * Sends a prepared JSON payload to the group-purchase organise endpoint and parses the reply into
 * a SpellGroupResponse. The constructor fixes the payload, and getRequestBody sends it as the
 * single data form field. The URL, method code and timeout are constant. A reply whose resultCode
 * is "0" is converted whole into the response bean. Any other code or a conversion error gives a
 * failure carrying resultMsg, and a network error keeps its error type.
 */
package moblie.msd.transcart.groupbuy.task;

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

import moblie.msd.transcart.groupbuy.model.bean.response.SpellGroupResponse;

import org.json.JSONObject;

public class GroupSpellTask extends SuningJsonTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Pre-serialised request payload, set once by the constructor and sent unchanged.
     */
    private String json;

    public GroupSpellTask(String json) {
        this.json = json;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88611, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return ServiceHosts.TRANSACTION_HOST + "nstfs-web/pgcart/organizePG.do";
    }

    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88612, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<NameValuePair> arrayList = new ArrayList<>();
        arrayList.add(new BasicNameValuePair("data", this.json));
        return arrayList;
    }

    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 88613, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // Both values are read before the try block so the catch can still report resultMsg.
        // optString yields an empty string when a key is absent.
        String resultCode = jsonObject.optString("resultCode");
        String resultMsg = jsonObject.optString("resultMsg");
        try {
            if ("0".equals(resultCode)) {
                // The whole reply object is converted, not a nested data field, so
                // SpellGroupResponse has to map the top-level keys.
                SpellGroupResponse result = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.toString(), SpellGroupResponse.class);
                BasicNetResult basicNetResult = new BasicNetResult(true, result);
                return basicNetResult;
            }
            return new BasicNetResult(resultMsg);
        } catch (Exception e) {
            return new BasicNetResult(resultMsg);
        }
    }

    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 88614, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // Unlike the invoice list task, the failure keeps the network error type, paired with an
        // empty message.
        return new BasicNetResult(error.errorType, "");
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 12000;
    }
}
