/*
 * Sends a cart's coupon choices to the coupon-save endpoint and turns the reply into a
 * BasicNetResult, passing each server-side coupon error to the statistics utility along the way.
 * setParams must run first: it serializes the whole params object into the data field that
 * getRequestBody sends, and it keeps the coupon list that getCouponType later searches.
 * onNetResponse parses the reply and hands it to getErrorListForUom, which walks the error list
 * and calls uomStatInf once per non-null entry. uomStatInf gets a statistics code and a message
 * from getErrorMsg, which prefixes the user number, coupon type and coupon number to the error
 * code. Success is decided only by a resultCode equal to "0".
 */
package moblie.msd.transcart.cart2.task;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.common.d.CartStatistics;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import moblie.msd.transcart.cart2.model.bean.params.Cart2SaveCouponParams;
import moblie.msd.transcart.cart2.model.bean.params.Cart2SaveCouponUseParams;
import moblie.msd.transcart.cart2.model.bean.params.Cart2SettleCartCouponSaveInHeaderParams;
import moblie.msd.transcart.cart2.model.bean.response.Cart2SaveCouponDataResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2SaveCouponResponse;
import moblie.msd.transcart.cart2.model.bean.response.ErrorInfos;
import moblie.msd.transcart.cart2.ui.Cart2CouponListActivity;
import moblie.msd.transcart.cart2.utils.StatisticsUtils;

/**
 * Cart2
 * 优惠券的记录，保存
 */
public class Cart2CouponSaveTask extends SuningJsonTask {
    private String mCart2No;//购物车号
    private String data;//保存的优惠券信息
    /**
     * Coupon entries from the last setParams call. getCouponType scans this list to recover a
     * coupon's type from its number, so it stays null until setParams runs with params that carry
     * a list.
     */
    private List<Cart2SaveCouponUseParams> mSettleCartCouponSaveInfos;
    /**
     * Hook checked at the start of the methods that call PatchProxy.proxy. When the proxy reports
     * isSupported, the method returns the proxy's result and skips its own body, and each call
     * site passes its own fixed id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86934, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Appends the coupon-save path to the base held in ServiceHosts.TRANSACTION_HOST.
        return new StringBuffer(ServiceHosts.TRANSACTION_HOST).append("nstfs-web/center-repo/cart2/saveCouponInfo.do").toString();
    }

    /**
     * Must be called before the task runs. The whole params object is serialized, not just the
     * header and the list, so the data pair carries every serialized field of
     * Cart2SaveCouponParams.
     */
    public void setParams(Cart2SaveCouponParams mDataParams) {
        if (PatchProxy.proxy(new Object[]{mDataParams}, this, changeQuickRedirect, false, 86935, new Class[]{Cart2SaveCouponParams.class}, void.class).isSupported) {
            return;
        }
        // A null params object skips the header and list extraction and leaves the earlier list
        // and cart number in place, but the serialization below still runs.
        if (mDataParams != null) {
            Cart2SettleCartCouponSaveInHeaderParams header = mDataParams.getSettleCartCouponSaveInHeader();
            mSettleCartCouponSaveInfos = mDataParams.getSettleCartCouponSaveInfos();
            if (header != null) {
                mCart2No = header.getCart2No();
            }
        }

        data = JSONObject.toJSONString(mDataParams);
    }

    @Override
    public Map<String, String> getHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86936, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // Returns the base headers unchanged once the patch hook has declined.
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86937, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // A single form pair named data carries the JSON built in setParams; its value is null if
        // setParams never ran.
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("data", data));
        return list;
    }

    @Override
    public int getMethod() {
        // Fixed method value, returned without going through the patch hook, unlike most of the
        // other overrides.
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        // Twelve-second timeout in milliseconds, also outside the patch hook.
        return 12000;
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 86938, new Class[]{org.json.JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // result stays false unless the success branch below is reached, so both parse failures
        // and non-zero codes report failure.
        boolean result = false;
        String msg = "";
        Cart2SaveCouponResponse response = null;
        try {
            // The message is read from the raw JSON before parsing, so it survives even when
            // fastjson throws and the fallback response is built.
            if (object.has("resultMsg")) {
                msg = object.optString("resultMsg");
            }
            response = JSONObject.parseObject(object.toString(), Cart2SaveCouponResponse.class);
            //对错误信息进行信息统计
            this.getErrorListForUom(response);
            // Error statistics have already run by this point for every reply that parsed, whether
            // it succeeds or not. Success needs resultCode to be present and equal to "0"; a
            // numeric 0 also passes, because optString turns it into text.
            if (object.has("resultCode") && "0".equals(object.optString("resultCode"))) {
                result = true;
                return new BasicNetResult(result, response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Failure path. A parse error leaves response null, so an empty response is created to
        // carry the message. A parsed response keeps its fields, but its resultMsg is overwritten
        // with the raw value, which is empty when resultMsg was absent.
        if (response == null) {
            response = new Cart2SaveCouponResponse();
        }
        response.setResultMsg(msg);
        return new BasicNetResult(result, response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{suningNetError}, this, changeQuickRedirect, false, 86939, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        // Transport errors give a bare failure with no response object attached.
        return new BasicNetResult(false);
    }

    /**
     * 对应答中的错误信息逐条进行统计
     *
     * @param response 应答对象
     */
    public void getErrorListForUom(Cart2SaveCouponResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 86940, new Class[]{Cart2SaveCouponResponse.class}, void.class).isSupported) {
            return;
        }
        // Exceptions from the beans or from the statistics call are caught here, so they do not
        // reach onNetResponse while it builds its result.
        try {
            if (response != null) {
                Cart2SaveCouponDataResponse data = response.getResultData();
                if (data != null) {
                    List<ErrorInfos> errorList = data.getErrorOriginList();
                    if (errorList != null && !errorList.isEmpty()) {
                        // One statistics call per non-null entry, in list order. Null entries are
                        // skipped, and an empty or missing list reports nothing.
                        for (int i = 0; i < errorList.size(); i++) {

                            ErrorInfos errorBean = errorList.get(i);
                            if (errorBean != null) {
                                this.uomStatInf(errorBean.getErrorCode(), errorBean.getErrorMessage(), errorBean.getCouponNo());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * 进行uom 信息统计
     *
     * @param errorCode
     * @param errorMessage
     * @param couponNo
     */
    public void uomStatInf(String errorCode, String errorMessage, String couponNo) {
        if (PatchProxy.proxy(new Object[]{errorCode, errorMessage, couponNo}, this, changeQuickRedirect, false, 86941, new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        String[] errCode = this.getErrorMsg(errorCode, errorMessage, couponNo);
        //返回为null或长度小于2时不统计
        if (errCode == null || errCode.length < 2) {
            return;
        }
        // The request URL is used when a request object exists, otherwise an empty string. The
        // formatted request headers, a fixed page label and the coupon list activity's class name
        // complete the record.
        StatisticsUtils.uomStat(getRequest() != null ? getRequest().getUrl() : "", errCode[0], errCode[1], "", "", CartStatistics.formatHeaders(getRequestHeaders()), "示例商店&购物车", Cart2CouponListActivity.class.getName());
    }

    /**
     * 错误码信息整理
     *
     * @param errorCode
     * @param errorMessage
     * @param couponNo
     * @return 统计码和拼接后的错误信息
     */
    public String[] getErrorMsg(String errorCode, String errorMessage, String couponNo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{errorCode, errorMessage, couponNo}, this, changeQuickRedirect, false, 86942, new Class[]{String.class, String.class, String.class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        // Slot 0 receives the statistics code chosen below and slot 1 the message; this body
        // always fills both entries.
        String[] errorsTmp = new String[2];
        StringBuilder sb = new StringBuilder();
        // Prefix example: custNum 123 and couponNo C1 whose saved type is 2 give 123##2#C1#. Null
        // values are appended as the text null, and a coupon missing from the saved list adds an
        // empty type, as in 123###C1#.
        sb.append(SuningApplication.getInstance().getUserService().getUserInfo().custNum).append("#").//用户id
                append("").append("#").//门店id，留空
                append(getCouponType(couponNo)).append("#").//优惠券类型
                append(couponNo).append("#");//优惠券编号

        //格式：用户id#门店id#优惠券类型#优惠券编号#错误码
        if ("O2OCSC-SPES-0009".equals(errorCode)) {
            // Each listed code maps to its own xd-cuxiao statistics code, while slot 1 keeps the
            // original code. The chain is checked from top to bottom and the first equal string
            // wins.
            errorsTmp[0] = "xd-cuxiao-100001";
            errorsTmp[1] = "O2OCSC-SPES-0009";
        } else if ("O2OCSC-SPES-0010".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100002";
            errorsTmp[1] = "O2OCSC-SPES-0010";
        } else if ("O2OCSC-SPES-0011".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100003";
            errorsTmp[1] = "O2OCSC-SPES-0011";
        } else if ("O2OCSC-SPES-0012".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100004";
            errorsTmp[1] = "O2OCSC-SPES-0012";
        } else if ("O2OCSC-SPES-0013".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100005";
            errorsTmp[1] = "O2OCSC-SPES-0013";
        } else if ("O2OCSC-SPES-0014".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100006";
            errorsTmp[1] = "O2OCSC-SPES-0014";
        } else if ("O2OCSC-SPES-0015".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100007";
            errorsTmp[1] = "O2OCSC-SPES-0015";
        } else if ("O2OCSC-SPES-0016".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100008";
            errorsTmp[1] = "O2OCSC-SPES-0016";
        } else if ("O2OCSC-SPES-0017".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100009";
            errorsTmp[1] = "O2OCSC-SPES-0017";
        } else if ("O2OCSC-SPES-0018".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100010";
            errorsTmp[1] = "O2OCSC-SPES-0018";
        } else if ("O2OCSC-SPES-0019".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100011";
            errorsTmp[1] = "O2OCSC-SPES-0019";
        } else if ("O2OCSC-SPES-0020".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100012";
            errorsTmp[1] = "O2OCSC-SPES-0020";
        } else if ("O2OCSC-SPES-0021".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100013";
            errorsTmp[1] = "O2OCSC-SPES-0021";
        } else if ("O2OCSC-SPES-0025".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100014";
            errorsTmp[1] = "O2OCSC-SPES-0025";
        } else if ("O2OCSC-SPES-0026".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100015";
            errorsTmp[1] = "O2OCSC-SPES-0026";
        } else if ("O2OCSC-SPES-0027".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100016";
            errorsTmp[1] = "O2OCSC-SPES-0027";
        } else if ("O2OCSC-SPES-0028".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100017";
            errorsTmp[1] = "O2OCSC-SPES-0028";
        } else if ("O2OCSC-SPES-0029".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100018";
            errorsTmp[1] = "O2OCSC-SPES-0029";
        } else if ("O2OCSC-SPES-0030".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100019";
            errorsTmp[1] = "O2OCSC-SPES-0030";
        } else if ("O2OCSC-SPES-0031".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100020";
            errorsTmp[1] = "O2OCSC-SPES-0031";
        } else if ("O2OCSC-SPES-0032".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100021";
            errorsTmp[1] = "O2OCSC-SPES-0032";
        } else if ("O2OCSC-SPES-0033".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100022";
            errorsTmp[1] = "O2OCSC-SPES-0033";
        } else if ("O2OSYS-01-0007".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100023";
            errorsTmp[1] = "O2OSYS-01-0007";
        } else if ("O2OSYS-01-0012".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100024";
            errorsTmp[1] = "O2OSYS-01-0012";
        } else if ("O2OSYS-00-0001".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100025";
            errorsTmp[1] = "O2OSYS-00-0001";
        } else if ("O2OSYS-00-0002".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100026";
            errorsTmp[1] = "O2OSYS-00-0002";
        } else if ("O2OSYS-00-0003".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100027";
            errorsTmp[1] = "O2OSYS-00-0003";
        } else if ("O2OSYS-00-0004".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100028";
            errorsTmp[1] = "O2OSYS-00-0004";
        } else if ("O2OCSC-01-0009".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100029";
            errorsTmp[1] = "O2OCSC-01-0009";
        } else if ("O2OCSC-01-0014".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100030";
            errorsTmp[1] = "O2OCSC-01-0014";
        } else if ("O2OCSC-01-0016".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100031";
            errorsTmp[1] = "O2OCSC-01-0016";
        } else if ("O2OCSC-01-0017".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100032";
            errorsTmp[1] = "O2OCSC-01-0017";
        } else if ("O2OCSC-01-0018".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100033";
            errorsTmp[1] = "O2OCSC-01-0018";
        } else if ("O2OCSC-01-0019".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100034";
            errorsTmp[1] = "O2OCSC-01-0019";
        } else if ("O2OCSC-01-0007".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100035";
            errorsTmp[1] = "O2OCSC-01-0007";
        } else if ("O2OCSC-01-0021".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100036";
            errorsTmp[1] = "O2OCSC-01-0021";
        } else if ("O2OCSC-05-0001".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100037";
            errorsTmp[1] = "O2OCSC-05-0001";
        } else if ("O2OCSC-90-0001".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100038";
            errorsTmp[1] = "O2OCSC-90-0001";
        } else if ("O2OCSC-90-0002".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100039";
            errorsTmp[1] = "O2OCSC-90-0002";
        } else if ("O2OCSC-SPCS-0001".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100040";
            errorsTmp[1] = "O2OCSC-SPCS-0001";
        } else if ("O2OCSC-SPCS-0002".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100041";
            errorsTmp[1] = "O2OCSC-SPCS-0002";
        } else if ("O2OCSC-SPCS-0003".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100042";
            errorsTmp[1] = "O2OCSC-SPCS-0003";
        } else if ("O2OCSC-SPCS-0004".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100043";
            errorsTmp[1] = "O2OCSC-SPCS-0004";
        } else if ("O2OSYS-01-0011".equals(errorCode)) {
            errorsTmp[0] = "xd-cuxiao-100044";
            errorsTmp[1] = "O2OSYS-01-0011";
        } else {
            // Any unlisted code, including null, falls back to the xd-xq-100000 statistics code,
            // with the raw code kept as given.
            errorsTmp[0] = "xd-xq-100000";
            errorsTmp[1] = errorCode;
        }
        // Worked example: code O2OCSC-SPES-0009 with prefix 123##2#C1# returns {xd-cuxiao-100001,
        // 123##2#C1#O2OCSC-SPES-0009}. A null code ends the message with the text null.
        errorsTmp[1] = sb.toString() + errorsTmp[1];
        return errorsTmp;
    }

    /**
     * 按照couponNo从保存的优惠券信息中获取优惠券类型
     *
     * @param couponNo 优惠券编号
     * @return 优惠券类型
     */
    public String getCouponType(String couponNo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{couponNo}, this, changeQuickRedirect, false, 86943, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The empty string is returned when couponNo is null or empty, when setParams supplied no
        // list, or when no entry matches.
        String couponType = "";
        if (!TextUtils.isEmpty(couponNo) && mSettleCartCouponSaveInfos != null && !mSettleCartCouponSaveInfos.isEmpty()) {
            for (int i = 0; i < mSettleCartCouponSaveInfos.size(); i++) {
                Cart2SaveCouponUseParams bean = mSettleCartCouponSaveInfos.get(i);
                if (bean != null) {
                    // The first entry whose number equals couponNo wins and later duplicates are
                    // ignored. Its stored type is returned as is, even when it is null.
                    if (couponNo.equals(bean.getCouponNo())) {
                        couponType = bean.getCouponType();
                        return couponType;
                    }
                }
            }
        }
        return couponType;
    }
}
