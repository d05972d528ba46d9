/*
 * Posts a caller-built payload to the transaction host's addCartByOrder endpoint and maps the
 * reply. A resultData object is parsed into AddCartByOrderResponse as the success result. Any
 * other reply yields a result built from resultMsg. Each overridden method first asks PatchProxy,
 * and a supported proxy result replaces the method's own code.
 */
package moblie.msd.transcart.cart1.task;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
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

import moblie.msd.transcart.cart1.model.AddCartByOrderResponse;

import org.json.JSONObject;

public class TakeOrderAgainTask extends SuningJsonTask {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The caller's payload, sent unchanged as the only form parameter, "data".
     */
    private String data;

    public String getData() {
        return data;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84967, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return new StringBuilder(ServiceHosts.TRANSACTION_HOST).append("nstfs-web/center-repo/cart1/addCartByOrder.do").toString();
    }

    private Gson gson = new Gson();

    @Override
    public int getMethod() {
        return 1;
    }

    public TakeOrderAgainTask(String data) {
        this.data = data;
    }

    @Override
    public int getTimeoutMs() {
        // Overrides the framework's timeout with 12000 ms (12 s) for this request.
        return 12000;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84968, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<NameValuePair>) proxyResult.result;
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("data", data));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 84969, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }

        // Only resultCode "0" with a resultData object that fastjson can map counts as success. A
        // missing resultData, a parse exception or any other code all end in a result built from
        // resultMsg, which optString returns as "" when absent.
        if ("0".equals(response.optString("resultCode"))) {
            JSONObject result = response.optJSONObject("resultData");
            if (result == null) {
                return new BasicNetResult(response.optString("resultMsg"));
            }
            try {
                AddCartByOrderResponse data = JSON.parseObject(result.toString(), AddCartByOrderResponse.class);
                return new BasicNetResult(true, data);
            } catch (Exception e) {
                // After the stack trace is printed, control falls through to the resultMsg result
                // below.
                e.printStackTrace();
            }
        }
        return new BasicNetResult(response.optString("resultMsg"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 84970, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // Keeps the framework's errorType but attaches an empty message.
        return new BasicNetResult(error.errorType, "");
    }
}
