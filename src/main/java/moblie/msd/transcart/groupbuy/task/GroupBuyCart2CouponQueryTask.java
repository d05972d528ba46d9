/*
 * Posts a cart number to the transaction host's queryPgCouponList.do path, wrapped as fastjson
 * text under one "data" form field, and parses the reply as a CouponModel. setParams has to run
 * first, because data has no initial value here and a body built beforehand passes null as the
 * data value. onNetResponse reports success only for resultCode "0", and still returns the parsed
 * model for other codes. Guarded methods first let Robust's PatchProxy supply their result.
 */
package moblie.msd.transcart.groupbuy.task;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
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
import java.util.Map;

import moblie.msd.transcart.cart2.model.bean.response.CouponModel;
import moblie.msd.transcart.groupbuy.model.bean.params.GroupBuyQueryCouponParams;

public class GroupBuyCart2CouponQueryTask extends SuningJsonTask {

    /**
     * Robust patch hook; while it is null, PatchProxy reports no patch and the method bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String source;
    private String version;
    private String channelId;
    private String cartNo;
    /**
     * Unlike the sibling tasks, data has no initial value and stays null until setParams
     * serializes successfully.
     */
    private String data;

    public GroupBuyCart2CouponQueryTask() {
    }

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88507, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The path is joined to TRANSACTION_HOST with no separator.
        return new StringBuffer(ServiceHosts.TRANSACTION_HOST).append("nstfs-web/pgcoupon/queryPgCouponList.do").toString();
    }


    /**
     * Fills only source, version, cartNo and channelId; this task sets no business type in the
     * params.
     */
    public void setParams(String cartNo, String couponInfoStr) {
        if (PatchProxy.proxy(new Object[]{cartNo, couponInfoStr}, this, changeQuickRedirect, false, 88508, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        source = "android";
        version = SuningApplication.getInstance().getDeviceInfoService().versionName;
        // The fixed channel string is shared with the other coupon tasks in this package.
        channelId = "55";
        this.cartNo = cartNo;

        GroupBuyQueryCouponParams params = new GroupBuyQueryCouponParams();
        params.setSource(source);
        params.setVersion(version);
        params.setCartNo(cartNo);
        params.setChannelId(channelId);
        // On a JSONException the error is printed and data is left unchanged, which means still
        // null on a fresh task.
        try {
            data = JSONObject.toJSONString(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88509, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88510, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<NameValuePair> params = new ArrayList();
        // A single form pair carries the whole serialized request.
        params.add(new BasicNameValuePair("data", data));
        return params;
    }

    @Override
    public int getMethod() {
        // Returns method code 1, the same as the sibling tasks.
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        // Twelve-second timeout, in milliseconds.
        return 12000;
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject json) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 88511, new Class[]{org.json.JSONObject.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        // Kept outside the try, so a parsed CouponModel reaches the caller even in the failure
        // result.
        Object response = null;
        try {
            response = JSONObject.parseObject(json.toString(), CouponModel.class);
            String resultCode = "";
            // With no resultCode key, the code stays "" and the reply fails. For example,
            // {"resultCode":"0"} gives success with the model, {"resultCode":"1"} gives failure
            // with the model, and an exception gives failure with null.
            if (json.has("resultCode")) {
                resultCode = json.optString("resultCode");
            }
            if ("0".equals(resultCode)) {
                return new BasicNetResult(true, response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false, response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 88512, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        // Network errors produce a failure without a payload.
        return new BasicNetResult(false);
    }

}
