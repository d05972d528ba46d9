/*
 * Asks the store gateway for the customer's phone number and passes the returned resultData string
 * to the caller. Unlike the invoice tasks it takes no parameters: the body holds only a source
 * tag, the app version and a signature. The signature is built by PriceNumberUtils.getSign from a
 * key picked by the environment name the application reports. A resultCode of "0" yields a success
 * result carrying resultData; anything else yields resultMsg.
 */
package moblie.msd.transcart.cart2.task;

import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.common.e.PriceNumberUtils;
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
 * @ClassName: Cart2MemQueryMobileTask
 * @Description: 查询客户电话号码
 */

public class Cart2MemQueryMobileTask extends SuningJsonTask {


    @Override
    public String getUrl() {
        // Uses the store gateway host rather than the transaction host that the invoice tasks use.
        StringBuilder builder = new StringBuilder(ServiceHosts.STORE_GATEWAY_HOST);
        builder.append("nsmfs-web/mem/query-cust-mobile.do");

        return builder.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("source", "android"));
        nvps.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        // the sign is derived from an environment-specific key
        String app = SuningApplication.getInstance().getEnvService();
        String sign;
        // Only the exact string "prd" selects the first key. Any other environment name, including
        // null, selects the second, because the literal is the receiver of equals.
        if ("prd".equals(app)) {
            sign = PriceNumberUtils.getSign("YOUR_PRD_APP_KEY");
        } else {
            sign = PriceNumberUtils.getSign("YOUR_TEST_APP_KEY");
        }
        nvps.add(new BasicNameValuePair("sign", sign));
        return nvps;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        if ("0".equals(jsonObject.optString("resultCode"))) {
            // resultData is read as a string, so a nested object or array would arrive as its JSON
            // text.
            String optString = jsonObject.optString("resultData");
            if (optString == null) {
                return new BasicNetResult(true, "");
            }
            try {
                return new BasicNetResult(true, optString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached for any code other than "0", including a missing resultCode, which optString
        // reads as an empty string.
        return new BasicNetResult(jsonObject.optString("resultMsg"));
    }


    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Unlike the sibling tasks, network failures keep the error type alongside an empty
        // string.
        return new BasicNetResult(error.errorType, "");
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
