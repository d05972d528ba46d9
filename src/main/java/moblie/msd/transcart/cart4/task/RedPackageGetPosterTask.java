/*
 * Requests a share-poster image from the transaction host. It POSTs the page, short path and
 * return URL given to setParams, plus fixed channel and source values and the app version. getUrl,
 * getMethod, getRequestBody and getTimeoutMs describe the request. onNetResponse and
 * onNetErrorResponse turn the reply or a transport failure into a SuningNetResult. setParams has
 * to run before the body is built, or the three caller fields are sent as null.
 */
package moblie.msd.transcart.cart4.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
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
 * Project_N
 * CartFour
 * <p>
 * 获取嬴现金拉新海报图
 */

public class RedPackageGetPosterTask extends SuningJsonTask {

    /**
     * Patch hook read by PatchProxy.proxy. When a patch for a method is present and reports
     * support, that method returns the patch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String page;
    private String shortPath;
    private String backPageUrl;

    /**
     * Stores the three values that getRequestBody sends. Unlike most methods here it has no patch
     * check, and it does no validation, so null or empty values are sent as given.
     */
    public void setParams(String page, String shortPath,String backPageUrl) {
        this.page = page;
        this.shortPath = shortPath;
        this.backPageUrl = backPageUrl;
    }

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88090, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // No slash is inserted, so the path is joined directly onto ServiceHosts.TRANSACTION_HOST.
        StringBuilder builder = new StringBuilder(ServiceHosts.TRANSACTION_HOST);
        builder.append("nsmpfs-web/poster/share-poster.do");
        return builder.toString();
    }


    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88091, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Pairs are sent in the order they are added. channel and source are fixed literals, and
        // version is read from the running app each time the body is built.
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("page", page));
        nameValuePairs.add(new BasicNameValuePair("shortPath", shortPath));
        nameValuePairs.add(new BasicNameValuePair("backPageUrl", backPageUrl));
        nameValuePairs.add(new BasicNameValuePair("channel", "fxhb"));
        nameValuePairs.add(new BasicNameValuePair("source", "android"));
        nameValuePairs.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return nameValuePairs;
    }


    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 88092, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        // Success needs resultCode to be exactly "0000". optString yields "" for a missing key, so
        // a reply without resultCode goes to the failure return below. On success the raw
        // resultData string becomes the result data without being parsed.
        if ("0000".equals(response.optString("resultCode"))) {
            String data = response.optString("resultData");
            if(data == null){
                return new BasicNetResult(response.optString("resultMsg"));
            }
            try{
                return new BasicNetResult(true,data);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Any other code ends here with a failed result carrying resultMsg, or "" when the reply
        // has none.
        return new BasicNetResult(response.optString("resultMsg"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 88093, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        // A transport failure keeps only the error type, with an empty message.
        return new BasicNetResult(error.errorType, "");
    }
    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        // 12 seconds.
        return 12 * 1000;
    }




}
