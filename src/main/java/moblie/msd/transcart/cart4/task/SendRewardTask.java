/*
 * Asks the transaction host to send the reward tied to a paid order. It posts the order number and
 * payment type with fixed source and channel values, the app version, behavior data from Collector
 * and a device-fingerprint token. setParams gathers all of these at once and getRequestBody only
 * reads the fields, so setParams must be called first. The reply is mapped into GetRewardResponse
 * with fastjson and counts as success when resultCode is "0".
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

import moblie.msd.transcart.cart4.model.bean.response.GetRewardResponse;

import org.json.JSONObject;

/**
 * Project_N
 * CartFour
 * 支付有礼发优惠券
 */

public class SendRewardTask extends SuningJsonTask {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every field below is written only by setParams and read only by getRequestBody.
     */
    private String orderNo;  //订单号
    private String version;  //版本号
    private String source;   //请求来源
    private String channel;     //渠道
    private String detect;     //行为数据
    private String dfpToken;    //风险akm识别
    private String payType;  //支付方式



    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88099, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // No slash is inserted, so the path is joined directly onto ServiceHosts.TRANSACTION_HOST.
        StringBuffer setBankCardBuffer = new StringBuffer(ServiceHosts.TRANSACTION_HOST);
        setBankCardBuffer.append("nspfs-web/reward/sendReward.do");
        return setBankCardBuffer.toString();
    }

    /**
     * detect, dfpToken and version are captured when this runs, not when the request is sent. A
     * gap between setParams and the request therefore sends the values from setParams time.
     */
    public void setParams(String orderNo,String payType) {
        if (PatchProxy.proxy(new Object[]{orderNo, payType}, this, changeQuickRedirect, false, 88100, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.orderNo = orderNo;
        this.source = "android";
        this.version = SuningApplication.getInstance().getDeviceInfoService().versionName;
        this.channel = "03";
        this.detect = Collector.getInstance().getMMDS(Collector.SCENE.OTHER);
        this.dfpToken = DeviceFingerprint.getInstance().getToken();
        // Remaps the caller's payment type before it is sent. "4" becomes "8", "5" becomes "-1",
        // and any other value, including null, passes through unchanged; for example "2" stays
        // "2".
        if("4".equals(payType)){
            this.payType = "8"; //传给后台的值
        }else if("5".equals(payType)){
           this.payType = "-1"; //传给后台的值
        }else {
            this.payType = payType;
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88101, new Class[0], Map.class);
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
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88102, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Each field is sent even when null, in this fixed order.
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("source", source));
        nameValuePairs.add(new BasicNameValuePair("version", version));
        nameValuePairs.add(new BasicNameValuePair("orderNo", orderNo));
        nameValuePairs.add(new BasicNameValuePair("channel", channel));
        nameValuePairs.add(new BasicNameValuePair("payType", payType));
        nameValuePairs.add(new BasicNameValuePair("detect", detect));
        nameValuePairs.add(new BasicNameValuePair("dfpToken", dfpToken));
        return nameValuePairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 88103, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        GetRewardResponse model = null;
        try {
            // The whole reply is parsed into GetRewardResponse, not just a resultData part.
            // Parsing happens before the code check, so a failed result can still carry the model.
            model = com.alibaba.fastjson.JSONObject.parseObject(response.toString(), GetRewardResponse.class);
            // The success code here is "0", whereas the poster and zero-purchase reward tasks look
            // for "0000".
            if (response.has("resultCode") && "0".equals(response.optString("resultCode"))) {
                return new BasicNetResult(true,model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached on any other code, or when parsing throws. If parsing threw, model is still
        // null, so the failed result carries no data.
        return new BasicNetResult(false,model);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 88104, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        // A transport failure gives a bare failed result with no error type.
        return new BasicNetResult(false);
    }

    @Override
    public int getTimeoutMs() {
        // 12 seconds.
        return 12 * 1000;
    }
}
