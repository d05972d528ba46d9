/*
 * Sends a mini-program page and short path to the store-goods host and returns the server's result
 * string. The constructor only stores page and shortPath. getRequestBody reads them each time it
 * builds the form, together with fixed app code, width, source and callback values and the current
 * app version. A resultCode of "0" with a non-empty result gives success carrying that string. An
 * empty result or any other code fails with no data, and a network error is passed on with its
 * error type.
 */
package moblie.msd.transcart.cart4.task;

import android.text.TextUtils;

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

import org.json.JSONObject;

/**
 * description：GetSpellShareQrCodeTask
 */
public class GetSpellShareQrCodeTask extends SuningJsonTask {

    private String page;
    private String shortPath;

    public GetSpellShareQrCodeTask(String page, String shortPath) {
        this.page = page;
        this.shortPath = shortPath;
    }

    @Override
    public int getTimeoutMs() {
        return ServiceHosts.REQUEST_TIMEOUT;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        // The path is appended with no separator, so the URL is correct only if the host value
        // ends with a slash.
        StringBuilder sb = new StringBuilder(ServiceHosts.STORE_GOODS_HOST);
        sb.append("nswcafs-web/weChat/generate-small-prog-qrcode.html");
        return sb.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("appCode", "YOUR_APP_CODE"));
        nvps.add(new BasicNameValuePair("page", page));
        nvps.add(new BasicNameValuePair("shortPath", shortPath));
        nvps.add(new BasicNameValuePair("width", "280"));
        // The version is read from the application's device info when the body is built, not when
        // the task is constructed.
        nvps.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        nvps.add(new BasicNameValuePair("source", "android"));
        nvps.add(new BasicNameValuePair("callback", ""));
        return nvps;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        String resultCode = json.optString("resultCode");
        json.optString("resultMsg");
        if ("0".equals(resultCode)) {
            String result = json.optString("result");
            // optString returns "" for an absent key, so a missing result and an empty one both
            // fail here.
            if (TextUtils.isEmpty(result)) {
                return new BasicNetResult(false);
            }
            return new BasicNetResult(true, result);
        } else {
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Unlike the other tasks in this package, the failure keeps the network error type and
        // carries an empty string as data.
        return new BasicNetResult(error.errorType, "");
    }
}
