/*
 * Fetches a page of gather goods by writing every parameter into the URL path of a v4 endpoint on
 * the recommend host and sending an empty body, then maps the reply to CollectBillsRespModel.
 * setParam must be called first. It copies the caller's filters and page number, and it pulls the
 * POI id, city, private-city flag, pick-up point and town from IPService, which the constructor
 * obtains through ARouter. getUrl reads all of these fields, so setParam has to run again with a
 * new pageNumber before each further page is requested.
 */
package moblie.msd.transcart.cart1.task;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.common.d.CartStatistics;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.ipservice.IPService;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.model.CollectBillsRespModel;

import org.json.JSONObject;

public class GetSearchCollectBillsTask extends SuningJsonTask {

    private String mInterestId;
    private String stroreCode;
    private String merchantCode;
    private String sortType;
    private String categoryCode;
    private String gatherType;
    /**
     * channel and pageSize have fixed defaults that setParam never changes, so every request
     * carries channel "55" and pageSize "10".
     */
    private String channel = "55";
    /**
     * Starts at 1 and is replaced by setParam's pageNumber argument. It is written into the URL as
     * a plain int, so its slot is never empty.
     */
    private int pageNumber = 1;
    private String pageSize = "10";
    private String price;
    private String couponId;
    private String gatherGoodsType;
    private String compensateReq;
    private IPService ipService;
    private String isPrivateCity;
    private String pickUpPointId;
    private String townCode;
    private String cityCode;

    public GetSearchCollectBillsTask() {
        ipService = ARouter.getInstance().navigation(IPService.class);
    }

    @Override
    public String getUrl() {
        StringBuffer stringBuffer = new StringBuffer(ServiceHosts.RECOMMEND_HOST);
        // The path is 21 values joined by underscores and ended by ".html": android, app version,
        // an always-empty slot, POI id, store, merchant, price, gatherType, coupon, channel,
        // gatherGoodsType, compensateReq, the fixed "111", sortType, categoryCode, pageNumber,
        // pageSize, isPrivateCity, cityCode, pickUpPointId and townCode. A null field becomes an
        // empty slot, so every value keeps its position. For example, a null merchantCode between
        // store "S1" and price "20" yields "S1__20".
        stringBuffer.append("nssfs-web/gather/gatherGoods/v4/").append("android")
                .append("_")
                .append(SuningApplication.getInstance().getDeviceInfoService()
                        .versionName)
                .append("_")
                .append("")
                .append("_")
                .append(mInterestId == null ? "" : mInterestId)
                .append("_")
                .append(stroreCode == null ? "" : stroreCode)
                .append("_")
                .append(merchantCode == null ? "" : merchantCode)
                .append("_")
                .append(price == null ? "" : price)
                .append("_")
                .append(gatherType == null ? "" : gatherType)
                .append("_")
                .append(couponId == null ? "" : couponId)
                .append("_")
                .append(channel == null ? "" : channel)
                .append("_")
                .append(gatherGoodsType == null ? "" : gatherGoodsType)
                .append("_")
                .append(compensateReq == null ? "" : compensateReq)
                .append("_")
                .append("111")
                .append("_")
                .append(sortType == null ? "" : sortType)
                .append("_")
                .append(categoryCode == null ? "" : categoryCode)
                .append("_")
                .append(pageNumber)
                .append("_")
                .append(pageSize == null ? "" : pageSize)
                .append("_")
                .append(isPrivateCity == null ? "" : isPrivateCity)
                .append("_")
                .append(cityCode == null ? "" : cityCode)
                .append("_")
                .append(pickUpPointId == null ? "" : pickUpPointId)
                .append("_").append(townCode == null ? "" : townCode)

                .append(".html");

        return stringBuffer.toString();
    }

    public void setParam(String stroreCode, String merchantCode, String price, String gatherType, String mSortType, String mCategoryCode, String couponId, String gatherGoodsType, String compensateReq, int pageNumber) {
        // Only mInterestId is reset here. isPrivateCity, cityCode, townCode and pickUpPointId are
        // assigned only when their IPService data exists; otherwise they keep the values from an
        // earlier call, which on a new task is null and becomes an empty slot in the URL.
        this.mInterestId = "";
        if (ipService != null && ipService.requestIPInfo() != null) {
            this.mInterestId = ipService.requestIPInfo().getPoiId();
            if (ipService.requestIPInfo().getCityInfo() != null) {
                isPrivateCity = ipService.requestIPInfo().getCityInfo().getIsPrivateCity();
                cityCode = ipService.requestIPInfo().getCityInfo().getCityCode();
            }
            // The town code is read only when isPickUpNull() is false. pickUpPointId below comes
            // from getPickupId() whether or not that check passed.
            if (!ipService.requestIPInfo().isPickUpNull()) {
                townCode = ipService.requestIPInfo().getPickUpPoint().getTownCode();
            }
            pickUpPointId = ipService.requestIPInfo().getPickupId();
        }
        this.stroreCode = stroreCode;
        this.merchantCode = merchantCode;
        this.sortType = mSortType;
        this.categoryCode = mCategoryCode;
        this.price = price;
        this.gatherType = gatherType;
        this.couponId = couponId;
        this.gatherGoodsType = gatherGoodsType;
        this.pageNumber = pageNumber;
        this.compensateReq = compensateReq;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Everything travels in the URL built by getUrl, so the body is an empty list.
        List<NameValuePair> requestBody = new ArrayList<>();
        return requestBody;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        // resultCode is not checked, so any reply that parses counts as success. The model also
        // records the request URL and a trace id built by CartStatistics.formatHeaders from the request headers.
        try {
            CollectBillsRespModel model = com.alibaba.fastjson.JSONObject.parseObject(json.toString(), CollectBillsRespModel.class);
            model.setRequestUrl(getRequest().getUrl());
            model.setTraceId(CartStatistics.formatHeaders(getRequestHeaders()));
            return new BasicNetResult(true, model);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when mapping the reply or filling the model throws. The failure carries
        // resultMsg, or "" if the reply lacks it.
        return new BasicNetResult(json.optString("resultMsg"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors return a plain failure with no message or error type.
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
