/*
 * Claims the reward for a zero-price-purchase task by POSTing the task id to the transaction host.
 * The request also carries behavior data, a device-fingerprint token, source and app version. The
 * task id comes from the constructor, while detect, dfpToken and version are read fresh each time
 * getRequestBody runs. A resultCode of "0000" gives a success with no data, any other code gives a
 * failure carrying resultMsg, and transport errors keep their error type.
 */
package moblie.msd.transcart.cart4.task;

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

import org.json.JSONObject;

/**
 * 零元购任务领取奖励
 */

public class ZeroBuyTaskGetGoldTask extends SuningJsonTask {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String taskId;       //任务id
    private String sliderToken;  //滑动token
    private String smsCode;      //验证码
    private String vcsCode;      //人机验证token

    /**
     * Stores the given values as they are, with no null or empty check.
     */
    public ZeroBuyTaskGetGoldTask(String taskId, String sliderToken, String smsCode, String vcsCode) {
        this.taskId = taskId;
        this.sliderToken = sliderToken;
        this.smsCode = smsCode;
        this.vcsCode = vcsCode;
    }

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88105, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // No slash is inserted, so the path is joined directly onto ServiceHosts.TRANSACTION_HOST.
        StringBuffer buffer = new StringBuffer(ServiceHosts.TRANSACTION_HOST);
        buffer.append("nsmpfs-web/zero/receiveReward.do");
        return buffer.toString();
    }

    @Override
    public Map<String, String> getHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88106, new Class[0], Map.class);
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
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88107, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // detect and dfpToken are fetched while the body is built, so each build reads the values
        // current at that moment.
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("taskId", taskId));
        nameValuePairs.add(new BasicNameValuePair("detect", Collector.getInstance().getMMDS(Collector.SCENE.OTHER)));
        nameValuePairs.add(new BasicNameValuePair("dfpToken", DeviceFingerprint.getInstance().getToken()));
        nameValuePairs.add(new BasicNameValuePair("source", "android"));
        nameValuePairs.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return nameValuePairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 88108, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        // Only "0000" counts as success. The result carries no data, so callers learn only that
        // the claim went through.
        if ("0000".equals(response.optString("resultCode"))) {
            return new BasicNetResult(true);
        }
        // The failure message is resultMsg, or "" when the reply has none.
        return new BasicNetResult(response.optString("resultMsg"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 88109, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        // A transport failure keeps only the error type, with an empty message.
        return new BasicNetResult(error.errorType, "");
    }
    @Override
    public void setTag(Object tag) {
        // Only adds the patch check before the base class handles the tag.
        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 88110, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setTag(tag);

    }

    @Override
    public int getTimeoutMs() {
        // 12 seconds.
        return 12 * 1000;
    }

}
