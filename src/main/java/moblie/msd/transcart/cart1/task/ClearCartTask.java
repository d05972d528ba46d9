/*
 * Posts the clear-cart JSON as a single "data" form field to clearCart.do and reports only success
 * or failure. A resultCode of "0" gives a bare success with no payload. Any other code gives a
 * failure carrying resultMsg. The reply is never parsed into a model.
 */
package moblie.msd.transcart.cart1.task;

import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ClearCartTask extends SuningJsonTask {
    private String json;

    public ClearCartTask(String json) {
        this.json = json;
    }

    @Override
    public String getUrl() {
        return ServiceHosts.TRANSACTION_HOST + "nstfs-web/center-repo/cart1/clearCart.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("data", json));
        return list;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        String resultCode = jsonObject.optString("resultCode");
        String resultMsg = jsonObject.optString("resultMsg");
        // optString returns "" when resultCode is absent, so a reply without it counts as failure.
        if ("0".equals(resultCode)) {
            return new BasicNetResult(true);
        } else {
            return new BasicNetResult(resultMsg);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // Network failures keep only the errorType and an empty message.
        return new BasicNetResult(suningNetError.errorType, "");
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 12 * 1000;
    }
}
