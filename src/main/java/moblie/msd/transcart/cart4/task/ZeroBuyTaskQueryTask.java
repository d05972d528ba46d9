/*
 * Queries the zero-price-purchase tasks of one activity by POSTing to the transaction host. The
 * request carries the activity id, behavior data, a device-fingerprint token, a fixed channel,
 * source and app version. The activity id comes from the constructor, and the other values are
 * read when the body is built. The reply's resultData object is parsed with fastjson into
 * ZeroBuyTaskQueryResponse, which becomes the data of a successful result.
 */
package moblie.msd.transcart.cart4.task;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mmds.Collector;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.common.e.DeviceFingerprint;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import moblie.msd.transcart.cart4.model.bean.response.ZeroBuyTaskQueryResponse;

import org.json.JSONObject;

/**
 * 查询零元购任务
 */

public class ZeroBuyTaskQueryTask extends SuningJsonTask {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once by the constructor and sent as given, including null.
     */
    private String activityId;  //活动id

    public ZeroBuyTaskQueryTask(String activityId) {
        this.activityId = activityId;
    }

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88111, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // No slash is inserted, so the path is joined directly onto ServiceHosts.TRANSACTION_HOST.
        StringBuffer buffer = new StringBuffer(ServiceHosts.TRANSACTION_HOST);
        buffer.append("nsmmfs-web/zero/query-zero-purchase-task.do");
        return buffer.toString();
    }

    @Override
    public Map<String, String> getHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88112, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // Adds no headers of its own and defers to the base class unless a patch supplies them.
        return super.getHeaders();
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88113, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("activityId", activityId));
        // detect and dfpToken are fetched while the body is built, so each build reads the values
        // current at that moment.
        nameValuePairs.add(new BasicNameValuePair("detect", Collector.getInstance().getMMDS(Collector.SCENE.OTHER)));
        nameValuePairs.add(new BasicNameValuePair("dfpToken", DeviceFingerprint.getInstance().getToken()));
        // Fixed literal "3", not the "03" that SendRewardTask sends as its channel.
        nameValuePairs.add(new BasicNameValuePair("channel", "3"));
        nameValuePairs.add(new BasicNameValuePair("source", "android"));
        nameValuePairs.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return nameValuePairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 88114, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        // Success needs resultCode "0", and then resultData must be a JSON object. optJSONObject
        // returns null for a missing key or for a value of another type, such as a string or an
        // array, and that case is reported as a failure with resultMsg.
        if ("0".equals(response.optString("resultCode"))) {
            JSONObject data = response.optJSONObject("resultData");
            if(data == null){
                return new BasicNetResult(response.optString("resultMsg"));
            }
            try {
                    // The object is written back to text and parsed through a TypeReference. If
                    // parsing throws, the exception is printed and control falls through to the
                    // failure return below.
                    ZeroBuyTaskQueryResponse model = JSON.parseObject(data.toString(), new TypeReference<ZeroBuyTaskQueryResponse>() {
                    });
                    return new BasicNetResult(true,model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Shared failure path for a wrong code or a parse exception. Both carry resultMsg, or ""
        // when the reply has none.
        return new BasicNetResult(response.optString("resultMsg"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 88115, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        // A transport failure keeps only the error type, with an empty message.
        return new BasicNetResult(error.errorType, "");
    }

    @Override
    public int getTimeoutMs() {
        // 12 seconds.
        return 12 * 1000;
    }

}
