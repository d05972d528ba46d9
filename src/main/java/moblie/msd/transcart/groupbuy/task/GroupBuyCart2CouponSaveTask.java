/*
 * Posts the coupon entries chosen for a cart to the transaction host's savePgCoupon.do path and
 * parses the reply as a Cart2SaveCouponResponse. setParams puts the cart number, bonus check,
 * business type, coupon list and fixed channel and terminal values into a
 * GroupBuyQueryCouponParams. It then serializes that object into data, the only form field
 * getRequestBody sends. onNetResponse differs from its siblings: on failure it always returns a
 * non-null response whose resultMsg holds the reply's top-level message. Guarded methods first let
 * Robust's PatchProxy supply their result.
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

import moblie.msd.transcart.cart2.model.bean.response.Cart2SaveCouponResponse;
import moblie.msd.transcart.groupbuy.model.bean.params.GroupBuyCartCouponSaveInfosParams;
import moblie.msd.transcart.groupbuy.model.bean.params.GroupBuyQueryCouponParams;

public class GroupBuyCart2CouponSaveTask extends SuningJsonTask {

    /**
     * Robust patch hook; while it is null, each guarded method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String source;
    private String version;
    private String channelId;
    private String cartNo;
    /**
     * Starts as "", so a task sent without setParams carries an empty data value.
     */
    private String data  = "";

    public GroupBuyCart2CouponSaveTask() {

    }

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88513, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The path is appended to TRANSACTION_HOST with no separator between them.
        return new StringBuffer(ServiceHosts.TRANSACTION_HOST).append("nstfs-web/pgcoupon/savePgCoupon.do").toString();
    }

    /**
     * 预拼团聚合信息购物车2 聚合商品 优惠券领取接口入参
     */
    public void setParams(String cartNo, String bonusCheck, String businessType, List<GroupBuyCartCouponSaveInfosParams> settleCartCouponSaveInfos) {
        // Each call rebuilds the params from its arguments. bonusCheck and businessType are passed
        // through without checks.
        if (PatchProxy.proxy(new Object[]{cartNo, bonusCheck, businessType, settleCartCouponSaveInfos}, this, changeQuickRedirect, false, 88514, new Class[]{String.class, String.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        source = "android";
        version = SuningApplication.getInstance().getDeviceInfoService().versionName;
        channelId = "55";
        this.cartNo = cartNo;

        List<GroupBuyCartCouponSaveInfosParams> settleCartCouponSaveInfosList = settleCartCouponSaveInfos;
        // A null or empty list is replaced by a new empty list, so the params object never holds
        // null here. For example, passing null still serializes an empty list under
        // settleCartCouponSaveInfos.
        if(settleCartCouponSaveInfosList == null || settleCartCouponSaveInfosList.isEmpty()){
            settleCartCouponSaveInfosList = new ArrayList();
        }

        GroupBuyQueryCouponParams params = new GroupBuyQueryCouponParams();
        params.setSource(source);
        params.setVersion(version);
        params.setCartNo(cartNo);
        params.setBusinessType(businessType);
        params.setBonusCheck(bonusCheck);
        params.setChannelId(channelId);
        params.setSettleCartCouponSaveInfos(settleCartCouponSaveInfosList);
        // The terminal is always the fixed "01", alongside the fixed channel string set above.
        params.setTerminal("01");
        // If serialization throws, the exception is printed and data keeps "" on a fresh task.
        try {
            data = JSONObject.toJSONString(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88515, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88516, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<NameValuePair> params = new ArrayList();
        // Only the data pair is sent, so the coupon list travels inside that JSON string.
        params.add(new BasicNameValuePair("data", data));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject json) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 88517, new Class[]{org.json.JSONObject.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        Cart2SaveCouponResponse response = null;
        // The message is read before parsing, so it is kept even when parseObject throws.
        String resultMsg = "";
        try {
            if(json.has("resultMsg")){
                resultMsg = json.optString("resultMsg");
            }
            response = JSONObject.parseObject(json.toString(), Cart2SaveCouponResponse.class);
            String resultCode = "";
            // With no resultCode key, the code stays "" and the reply fails. For example,
            // {"resultCode":"0"} returns success with the parsed response.
            if (json.has("resultCode")) {
                resultCode = json.optString("resultCode");
            }
            if ("0".equals(resultCode)) {
                return new BasicNetResult(true, response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A parse error or a null json leaves response null, so an empty object is created here;
        // the failure result therefore never carries null.
        if(response == null){
            response = new Cart2SaveCouponResponse();
        }
        // The top-level resultMsg overwrites whatever the parsed object held, and a reply without
        // one leaves "". For example, {"resultCode":"3","resultMsg":"limit"} gives failure with
        // resultMsg "limit".
        response.setResultMsg(resultMsg);
        return new BasicNetResult(false, response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 88518, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        // Network errors return a failure with no response object, so there is no resultMsg to
        // read.
        return new BasicNetResult(false);
    }

    @Override
    public int getMethod() {
        // Returns method code 1, the same as the sibling tasks.
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        // Timeout of 12000 ms, which is twelve seconds.
        return 12000;
    }
}
