/*
 * Requests the goods for a store's order-gathering list. The constructor fixes the store code,
 * merchant code, gather type and coupon id, and getUrl writes them into an underscore-separated
 * path. A fixed channel, page 1, page size 20, "android" and the app version name follow, ending
 * in "_.htm". The body is empty. A resultCode of "0" yields a SpellOrderBean, and otherwise the
 * result carries resultMsg.
 */
package moblie.msd.transcart.cart1.task;

import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.model.SpellOrderBean;
import moblie.msd.transcart.cart1.utils.CartUtils;

import org.json.JSONObject;

public class QuerySpellOrderTask extends SuningJsonTask {

    private String mStoreCode;
    private String mMerchantCode;
    private String mGatherType;
    private String mCouponId;
    /**
     * Paging is fixed, so this task can only ever fetch the first 20 items.
     */
    private static final String PAGE_SIZE = "20";
    private static final String PAGE_NUM = "1";

    public QuerySpellOrderTask(String storeCode, String merchantCode, String gatherType, String couponId) {
        this.mStoreCode = storeCode;
        this.mMerchantCode = merchantCode;
        this.mGatherType = gatherType;
        this.mCouponId = couponId;
    }

    /**
     * Returns the coupon id fixed at construction, so a result handler can match it to the
     * request.
     */
    public String getmCouponId() {
        return mCouponId;
    }

    @Override
    public String getUrl() {
        // Every variable segment, including the empty third one, passes through
        // CartUtils.getValueFilterNul, so its output decides what each slot holds. The segment
        // order is store, merchant, empty slot, gather type, coupon, "55", page, size, "android",
        // version, then an empty final slot before ".htm".
        return ServiceHosts.STORE_GOODS_HOST + "nssfs-web/storeGather/gatherGoods/" + CartUtils.getValueFilterNul(mStoreCode) + "_" +
                CartUtils.getValueFilterNul(mMerchantCode) + "_" +
                CartUtils.getValueFilterNul("") + "_" +
                CartUtils.getValueFilterNul(mGatherType) + "_" +
                CartUtils.getValueFilterNul(mCouponId) + "_" +
                "55_" + PAGE_NUM + "_" + PAGE_SIZE + "_android_" +
                SuningApplication.getInstance().getDeviceInfoService().versionName + "_.htm";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> pairs = new ArrayList<>();
        return pairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        String result = jsonObject.optString("resultCode");
        String resultMsg = jsonObject.optString("resultMsg");
        SpellOrderBean orderBean;
        try {
            // A parse exception is swallowed and falls through to the resultMsg result, the same
            // as a non-"0" code.
            if ("0".equals(result)) {
                orderBean = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.toString(), SpellOrderBean.class);
                return new BasicNetResult(true, orderBean);
            }
        } catch (Exception e) {
        }
        return new BasicNetResult(resultMsg);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Passes the network error type on with an empty message.
        return new BasicNetResult(error.errorType, "");
    }


    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 12000;
    }
}
