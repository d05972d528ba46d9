/*
 * Requests the goods for an order-gathering page, with every parameter packed into the URL path
 * and an empty form body. setParam must run first. It copies location data from the routed
 * IPService (interest id, private-city flag, city code, pickup point and its town code), then the
 * caller's store, merchant, price, gather type, coupon, goods type, compensation flag and page.
 * getUrl joins these with underscores in a fixed order and ends with ".html". Without setParam,
 * those segments are empty, the page stays 1 and the page size stays "20". A response whose
 * resultCode is "0" becomes a SpellOrderBean, and anything else becomes a result carrying
 * resultMsg.
 */
package moblie.msd.transcart.cart1.task;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.ipservice.IPService;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.model.SpellOrderBean;

import org.json.JSONObject;

public class QueryHallFoodSpellOrderTask extends SuningJsonTask {

    /**
     * Lets the caller read or replace the goods type after setParam, since getUrl reads the field
     * only when the URL is built.
     */
    public String getGatherGoodsType() {
        return gatherGoodsType;
    }

    public void setGatherGoodsType(String gatherGoodsType) {
        this.gatherGoodsType = gatherGoodsType;
    }

    /**
     * Fixed channel segment written after the coupon id, and no setter changes it.
     */
    private String channel = "55";

    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer(ServiceHosts.RECOMMEND_HOST);
        // Segment positions are significant, so each null field is written as an empty string to
        // keep the underscore count constant. For example, a null merchantCode between store "S"
        // and price "9" gives "S__9". The literals "111", "0" and "" sit between compensateReq and
        // pageNumber. Because an empty string is appended right after the version's underscore,
        // the interest id directly follows the version.
        sb.append("nssfs-web/gather/gatherGoods/v4/").append("android").append("_")
                .append(SuningApplication.getInstance().getDeviceInfoService().versionName).append("_").append("")
                .append(mInterestId == null ? "" : mInterestId).append("_")
                .append(stroreCode == null ? "" : stroreCode).append("_").append(merchantCode == null ? "" : merchantCode).append("_")
                .append(price == null ? "" : price).append("_").append(gatherType == null ? "" : gatherType).append("_")
                .append(couponId == null ? "" : couponId).append("_").append(channel == null ? "" : channel).append("_")
                .append(gatherGoodsType == null ? "" : gatherGoodsType).append("_").append(compensateReq == null ? "" : compensateReq)
                .append("_").append("111")
                .append("_").append("0")
                .append("_").append("")
                .append("_").append(pageNumber).append("_").append(pageSize == null ? "" : pageSize).append("_")
                .append(isPrivateCity == null ? "" : isPrivateCity).append("_").append(cityCode == null ? "" : cityCode).append("_")
                .append(pickUpPointId == null ? "" : pickUpPointId).append("_").append(townCode == null ? "" : townCode).append(".html");

        return sb.toString();
    }

    private String stroreCode;
    private String merchantCode;
    private String price;
    private String gatherType;
    private String couponId;
    private String gatherGoodsType;
    private String compensateReq;
    private int pageNumber = 1;
    /**
     * There is no setter, so every page requested by this task holds 20 items.
     */
    private String pageSize = "20";
    private String townCode;

    private String mInterestId;
    private String isPrivateCity;
    private String cityCode;
    private String pickUpPointId;

    /**
     * Resolved once when the task is created, and the null check in setParam covers the case where
     * no service is returned.
     */
    private IPService ipService = ARouter.getInstance().navigation(IPService.class);

    public void setParam(String storeCode, String merchantCode, String strPrice, String gatherType, final String mCartDTO,
                         String strCouponId, String gatherGoodsType, String compensateReq, int page) {
        IPService ipService = this.ipService;
        // With no service or no location info, only mInterestId is reset to "", and the other
        // location fields keep their previous values, which are null on a new task.
        if (ipService != null && ipService.requestIPInfo() != null) {
            mInterestId = ipService.requestIPInfo().getPoiId();
            if (ipService.requestIPInfo().getCityInfo() != null) {
                isPrivateCity = ipService.requestIPInfo().getCityInfo().getIsPrivateCity();
                cityCode = ipService.requestIPInfo().getCityInfo().getCityCode();
            }
            // townCode is read only when a pickup point exists, but pickUpPointId is read in every
            // case and may be null, which getUrl turns into "".
            if (ipService.requestIPInfo().isPickUpNull() == false) {
                townCode = ipService.requestIPInfo().getPickUpPoint().getTownCode();
            }
            pickUpPointId = ipService.requestIPInfo().getPickupId();
        } else {
            mInterestId = "";
        }
        this.stroreCode = storeCode;
        this.merchantCode = merchantCode;
        this.price = strPrice;
        this.gatherType = gatherType;
        this.couponId = strCouponId;
        this.gatherGoodsType = gatherGoodsType;
        // Overrides the default page of 1, and this is the only page value written into the URL.
        this.pageNumber = page;
        this.compensateReq = compensateReq;
    }


    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> pairs = new ArrayList<>();
        // The body is empty because all parameters travel in the URL.
        return pairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        String result = jsonObject.optString("resultCode");
        String resultData = jsonObject.optString("resultData");
        SpellOrderBean orderBean = null;
        try {
            // Success needs resultCode "0". The whole response object, not only resultData, is
            // then mapped onto SpellOrderBean.
            if ("0".equals(result) && resultData != null) {
                orderBean = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.toString(), SpellOrderBean.class);
                return new BasicNetResult(true, orderBean);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for any other code or when parsing throws. optString returns "" if resultMsg is
        // absent.
        return new BasicNetResult(jsonObject.optString("resultMsg"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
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
