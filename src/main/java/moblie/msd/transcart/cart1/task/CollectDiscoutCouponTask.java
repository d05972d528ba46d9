/*
 * Claims a coupon for a given activity, store and city. It builds a fixed set of form fields plus
 * any caller-supplied pairs, passes them through encryptRequestBody, sends them as a GET to the
 * COUPON_HOST receiver path, and decodes the reply with encryptResponse. The result is a map:
 * couponNo when resultCode is "0", or chickCode, serialNumber and ticket when a non-"0" reply
 * carries a chickCode other than "0". That second case is also reported as success. Every other
 * reply fails with resultMsg.
 */
package moblie.msd.transcart.cart1.task;

import android.text.TextUtils;

import com.mivaro.mmds.Collector;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.common.e.DeviceFingerprint;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.snxd.a.EncryptedJsonTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moblie.msd.transcart.cart1.utils.CartUtils;

import org.json.JSONObject;

public class CollectDiscoutCouponTask extends EncryptedJsonTask {
    private String mActivityId;
    private String mActivitySecretKey;
    private String mStoreId;
    private String mCityId;
    private List<NameValuePair> mlist;

    /**
     * parms may be null. It is stored as given and appended after the fixed fields when the body
     * is built.
     */
    public CollectDiscoutCouponTask(String mActivityId, String mActivitySecretKey, String mStoreId, String mCityId, List<NameValuePair> parms){
        this.mActivityId = mActivityId;
        this.mActivitySecretKey = mActivitySecretKey;
        this.mStoreId = mStoreId;
        this.mCityId = mCityId;
        this.mlist = parms;
    }

    public int getTimeoutMs() {
        // Unlike the sibling tasks' fixed 12 seconds, the timeout is read from ServiceHosts.REQUEST_TIMEOUT.
        return ServiceHosts.REQUEST_TIMEOUT;
    }


    @Override
    public String getUrl() {
        StringBuilder url = new StringBuilder(ServiceHosts.COUPON_HOST);
        url.append("nspfs-web/coupon/receiver.do");
        return url.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> paramsList = new ArrayList<>();
        // These literal values are sent unchanged on every request.
        paramsList.add(new BasicNameValuePair("couponGetSource", "1743"));
        paramsList.add(new BasicNameValuePair("activityId",   mActivityId));
        paramsList.add(new BasicNameValuePair("activitySecretKey", mActivitySecretKey));
        paramsList.add(new BasicNameValuePair("terminalId", "55"));
        paramsList.add(new BasicNameValuePair("storeCode", mStoreId));
        paramsList.add(new BasicNameValuePair("cityId", mCityId));
        paramsList.add(new BasicNameValuePair("activityChannel", "06"));
        // detect, pickUpPointId and dfpToken are read fresh each time the body is built.
        // appVersion and version both take the same versionName.
        paramsList.add(new BasicNameValuePair("detect", Collector.getInstance().getMMDS(Collector.SCENE.OTHER)));
        paramsList.add(new BasicNameValuePair("referenceURL", ""));
        paramsList.add(new BasicNameValuePair("pickUpPointId", CartUtils.getPickUpId()));
        paramsList.add(new BasicNameValuePair("appVersion", SuningApplication.getInstance().getDeviceInfoService().versionName));
        paramsList.add(new BasicNameValuePair("dfpToken", DeviceFingerprint.getInstance().getToken()));
        // Extra pairs go after dfpToken and before source, version and callback. Duplicates are
        // not removed, so an extra pair named "cityId" would be sent alongside the built-in one.
        if(mlist!=null){
            paramsList.addAll(mlist);
        }
        paramsList.add(new BasicNameValuePair("source", "android"));
        paramsList.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        paramsList.add(new BasicNameValuePair("callback", ""));
        return encryptRequestBody(paramsList);
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        // Every field below is read from this decoded object, which is also written to the debug
        // log.
        JSONObject encryJson = encryptResponse(json);
        SuningLog.d("encryJson = " + encryJson);
        String resultCode = encryJson.optString("resultCode");
        String resultMessage = encryJson.optString("resultMsg");
        // The map is returned only from the two success branches.
        Map<String, String> map = new HashMap<>();
        JSONObject resultDatajson = encryJson.optJSONObject("resultData");
        // resultData is checked before resultCode, so a reply with no resultData fails even when
        // resultCode is "0".
        if (resultDatajson == null) {
            return new BasicNetResult(false, resultMessage);
        } else if ("0".equals(resultCode)) {
            map.put("couponNo", resultDatajson.optString("couponNo", ""));
            return new BasicNetResult(true, map);
        } else if (resultDatajson.has("chickCode")) {
            // A chickCode of "0" fails with the message. Any other value returns success with a
            // map holding chickCode, serialNumber and ticket but no couponNo. For example,
            // resultCode "1" with chickCode "2" gives success and {chickCode:"2", ...}.
            if (TextUtils.equals("0", resultDatajson.optString("chickCode"))) {
                return new BasicNetResult(false, resultMessage);
            } else {
                map.put("chickCode", resultDatajson.optString("chickCode", ""));
                map.put("serialNumber", resultDatajson.optString("serialNumber", ""));
                map.put("ticket", resultDatajson.optString("ticket", ""));
                return new BasicNetResult(true, map);
            }
        } else {
            // A non-"0" code with no chickCode gives a message-only failure, built with a
            // different constructor from the missing-resultData case.
            return new BasicNetResult(resultMessage);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network failures keep only the errorType and an empty message.
        return new BasicNetResult(error.errorType, "");
    }

    @Override
    public int getMethod() {
        // 请求方式一定要与接口请求方式一致
        // GET
        return 0;
    }
}
