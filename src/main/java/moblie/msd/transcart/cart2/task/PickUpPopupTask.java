/*
 * Asks the store gateway for the pop-up text tied to one pickup point code, which is given in the
 * constructor. getRequestBody sends that code with a fixed source, the current app version and an
 * empty callback. onNetResponse returns the "popup" string from resultData only when resultCode is
 * "0"; any other outcome, including a missing resultData or a network error, is a plain failure
 * with no payload.
 */
package moblie.msd.transcart.cart2.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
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
import java.util.Map;

import org.json.JSONObject;

/**
 * 功能描述：查询自提弹窗
 */
public class PickUpPopupTask extends SuningJsonTask {
    /**
     * Robust patch hook, checked at the start of the patched methods below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /** 自提点CODE */
    String mPickUpCode;

    /**
     * 构造函数
     * @param pickUpCode 自提点CODE
     */
    public PickUpPopupTask(String pickUpCode){
        // The code is stored as given; a null value is passed straight into the request body.
        this.mPickUpCode = pickUpCode;
    }


    @Override
    public Map<String, String> getHeaders() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 87131, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 87131, new Class[0], Map.class);
        }
        // No extra headers are added; the base task's headers are used.
        return super.getHeaders();
    }

    @Override
    public String getUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 87132, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 87132, new Class[0], String.class);
        }
        // The endpoint is built by plain string concatenation on the store gateway host.
        return ServiceHosts.STORE_GATEWAY_HOST + "nsafs-web/pickup/cart/pickup-popup.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 87133, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 87133, new Class[0], List.class);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(new BasicNameValuePair("pickUpCode", mPickUpCode));
        arrayList.add(new BasicNameValuePair("source", "android"));
        // The version is read from device info each time the body is built and is not cached in
        // the task.
        arrayList.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        // callback is always sent as an empty value.
        arrayList.add(new BasicNameValuePair("callback", ""));
        return arrayList;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 87134, new Class[]{JSONObject.class}, SuningNetResult.class)) {
            return (SuningNetResult) PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 87134, new Class[]{JSONObject.class}, SuningNetResult.class);
        }
        // A null json makes optString throw inside this try, so it ends as the false result below.
        try {
            if ("0".equals(json.optString("resultCode"))) {
                JSONObject resultData = json.optJSONObject("resultData");
                if (resultData == null) {
                    // A resultCode of "0" without a resultData object is still treated as failure.
                    return new BasicNetResult(false);
                }
                // optString yields an empty string when popup is absent, so a successful result
                // can carry an empty popup.
                String pickUpPopup = resultData.optString("popup");
                    return new BasicNetResult(true, pickUpPopup);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 87135, new Class[]{SuningNetError.class}, SuningNetResult.class)) {
            return (SuningNetResult) PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, 87135, new Class[]{SuningNetError.class}, SuningNetResult.class);
        }
        return new BasicNetResult(false);
    }

    @Override
    public int getMethod() {
        // Returns 0, while the other tasks in this package return 1.
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 12000;
    }
}
