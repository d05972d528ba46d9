/*
 * Fetches one page of pickup points for a city and location through an encrypted JSON task. The
 * constructor normalizes the inputs and fixes paging: start is the page index times ten and limit
 * is ten, so page 2 asks for items from offset 20 onward. getRequestBody assembles the form pairs
 * and passes them through encryptRequestBody. onNetResponse runs the reply through encryptResponse
 * before mapping it to a PickQueryResponse, and marks success only for resultCode "0".
 */
package moblie.msd.transcart.cart2.task;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.snxd.a.EncryptedJsonTask;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart2.model.bean.response.PickQueryResponse;

import org.json.JSONObject;

/**
 * 获取自提点
 */
public class PickUpQueryTask extends EncryptedJsonTask {


    /**
     * Robust patch hook, checked at the start of the patched methods below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /** 城市code */
    private String cityCode;
    /** 经度 */
    private String lng;
    /** 纬度 */
    private String lat;
    /** 请求自提点的开始 */
    private String start;
    /** 请求自提点的limit */
    private String limit;

    /**
     * Optional mode flag that is sent only when it is non-empty.
     */
    private String bizModeFlag;

    /**
     * source, version and callback are fixed when the task is built, so the version sent is the
     * one read in the constructor.
     */
    private String source;
    private String version;
    private String callback;

    /**
     * 构造函数
     *
     * @param cityCode 城市code 为空时传空串
     * @param lng      经度 为空时传空串
     * @param lat      纬度 为空时传空串
     */
    public PickUpQueryTask(String cityCode, String lng,
            String lat, int start, String bizModeFlag) {

        // Null or empty inputs become empty strings, so cityCode, lng and lat are never null in
        // the body.
        this.cityCode = TextUtils.isEmpty(cityCode) ? "" : cityCode;
        this.lng = TextUtils.isEmpty(lng) ? "" : lng;
        this.lat = TextUtils.isEmpty(lat) ? "" : lat;
        // start counts items, not pages: a page index of 0 gives "0", and 3 gives "30".
        this.start = String.valueOf(start * 10);;
        // The page size is fixed at ten, matching the multiplier used for start.
        this.limit = String.valueOf(10);
        this.bizModeFlag = TextUtils.isEmpty(bizModeFlag) ? "" : bizModeFlag;
        this.source = "android";
        this.version = SuningApplication.getInstance().getDeviceInfoService().versionName;
        this.callback = "";
    }

    @Override
    public String getUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false ,87136, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false ,87136, new Class[0], String.class);
        }
        // The endpoint is the store gateway host followed by the city pickup path.
        return   new StringBuffer(ServiceHosts.STORE_GATEWAY_HOST).append("nsafs-web/pickup/get-city-pickup.do").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 87137, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 87137, new Class[0], List.class);
        }
        List<NameValuePair> requestBody = new ArrayList<>();
        requestBody.add(new BasicNameValuePair("cityCode", this.cityCode));
        requestBody.add(new BasicNameValuePair("lng", this.lng));
        requestBody.add(new BasicNameValuePair("lat", this.lat));
        requestBody.add(new BasicNameValuePair("start", this.start));
        requestBody.add(new BasicNameValuePair("limit", this.limit));
        // bizModeFlag is left out entirely when empty, rather than sent as an empty value like the
        // other normalized fields.
        if (!TextUtils.isEmpty(this.bizModeFlag)){
            requestBody.add(new BasicNameValuePair("bizModeFlag", this.bizModeFlag));
        }
        requestBody.add(new BasicNameValuePair("source", this.source));
        requestBody.add(new BasicNameValuePair("version", this.version));
        requestBody.add(new BasicNameValuePair("callback", this.callback));
        // The plain pairs are handed to encryptRequestBody, and its result is what gets sent.
        return encryptRequestBody(requestBody);
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 87138, new Class[]{JSONObject.class}, SuningNetResult.class)) {
            return (SuningNetResult) PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 87138, new Class[]{JSONObject.class}, SuningNetResult.class);
        }
        // Logs the raw reply, or an empty string for null, before any decoding.
        SuningLog.d(this, null == json ? "" : json.toString());
        if (null == json) {
            return new BasicNetResult(false);
        }
        PickQueryResponse response = null;
        try {
            // encryptResponse turns the raw reply into the JSON used below; a null result is a
            // failure with no payload.
            JSONObject jsonObject = encryptResponse(json);
            if (null == jsonObject) {
                return new BasicNetResult(false);
            }
            // The bean is built before the code check, so a reply whose resultCode is not "0"
            // still returns the parsed response with a false result.
            response = JSON.parseObject(jsonObject.toString(), PickQueryResponse.class);
            if (jsonObject.has("resultCode") && "0".equals(jsonObject.optString("resultCode"))) {
                return new BasicNetResult(true, response);
            } else {
                return new BasicNetResult(false, response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached only after an exception; response is null unless it had already been
        // parsed.
        return new BasicNetResult(false, response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 87139, new Class[]{SuningNetError.class}, SuningNetResult.class)) {
            return (SuningNetResult) PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, 87139, new Class[]{SuningNetError.class}, SuningNetResult.class);
        }
        // Network errors return a bare failure without the error type.
        return new BasicNetResult(false);
    }

    /**
     * 请求方式 0为get 1为post。
     */
    @Override
    public int getMethod() {
        return 1;
    }

    /**
     * 超时时间（毫秒）
     */
    @Override
    public int getTimeoutMs() {
        // 12 seconds.
        return 12 * 1000;
    }
}
