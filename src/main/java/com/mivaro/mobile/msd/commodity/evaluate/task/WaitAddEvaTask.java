/*
 * Loads the user's orders whose reviewed items can take a follow-up review, building a
 * WaitAddEvaInfo for each order and an EvaluateInfo for each item. parseResponse and parseItems
 * share the reviewCount field. parseResponse resets it to 0, parseItems adds one for each item
 * across all orders, and the total decides the paging flag. Success requires returnCode "0", and
 * the order list then comes with a flag of 2, 0 or 1. The status given to setParams becomes a URL
 * path segment, with "1" used when null is passed.
 */
package com.mivaro.mobile.msd.commodity.evaluate.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaluateInfo;
import com.mivaro.mobile.msd.commodity.evaluate.model.WaitAddEvaInfo;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WaitAddEvaTask extends SuningJsonTask {

    private String status;
    /**
     * Number of items across all orders in the current response; it is only meaningful after
     * parseResponse has run.
     */
    private int reviewCount;


    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResponse((JSONObject) json);
    }

    public void setParams(String status) {
        // For example, "2" gives a path ending "getMyProductReviewsForAgain/2-.do", and null gives
        // one ending "1-.do".
        this.status = status == null ? "1" : status;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {
        StringBuffer thisUrl = new StringBuffer();
        thisUrl.append(SuningUrl.REVIEW_SUNING_COM);
        thisUrl.append("mobile/getMyProductReviewsForAgain").append("/").append(status).append("-.do");
        return thisUrl.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> data = new ArrayList<>();

        return data;
    }

    public SuningNetResult parseResponse(JSONObject json) {
        // A missing returnCode defaults to "-1", so it fails the "0" check and the plain failure
        // result is returned.
        if ("0".equals(json.optString("returnCode","-1"))) {
            JSONArray orderList = json.optJSONArray("orderList");
            int len = orderList == null ? 0 : orderList.length();
            List<WaitAddEvaInfo> orders = new ArrayList<>();
            // The reset comes before the loop so an earlier parse on the same task does not add to
            // this count.
            reviewCount = 0;
            for (int i = 0; i < len; i++) {
                JSONObject order = orderList.optJSONObject(i);
                WaitAddEvaInfo info = new WaitAddEvaInfo();
                info.orderId = order.optString("orderId");
                info.orderTime = order.optString("orderTime");
                JSONArray orderItemList = order.optJSONArray("orderItemList");
                info.evaluateInfoList = parseItems(orderItemList);
                orders.add(info);
            }
            // 2: no data, 0: fewer than 15 items, 1: more pages
            if(orderList == null){
                return new BasicNetResult(true,2,orders);
            }
            // The threshold counts items, not orders: two orders with 8 and 9 items give 17, which
            // is not below 15, so flag 1. One order of 14 items gives flag 0.
            return reviewCount < 15 ? new BasicNetResult(true, 0,orders) : new BasicNetResult(true,1,orders);
        }

        return new BasicNetResult(false);

    }

    private List<EvaluateInfo> parseItems(JSONArray itemList) {
        List<EvaluateInfo> result = new ArrayList<>();
        int len = itemList == null ? 0 : itemList.length();
        for (int m = 0; m < len; m++) {
            // The count goes up before the item's fields are read, so every slot in the array
            // counts.
            reviewCount++;
            JSONObject item = itemList.optJSONObject(m);
            EvaluateInfo info = new EvaluateInfo();
            info.orderType = item.optInt("orderType");
            info.omsOrderId = item.optString("omsOrderId");
            info.mOrderItemId = item.optString("orderItemId");
            info.productReviewId = item.optString("commodityReviewId");
            info.omsOrderItemId = item.optString("omsOrderItemId");
            JSONObject reviewInfo = item.optJSONObject("reviewInfo");
            // Each item's reviewInfo, and the shopInfo and commodityInfo inside it, are read
            // directly as objects, so every item needs all three.
            info.productReviewTime = reviewInfo.optString("publishTime");
            info.evaContent = reviewInfo.optString("content");
            JSONObject shopInfo = reviewInfo.optJSONObject("shopInfo");
            info.shopName = shopInfo.optString("shopName");
            // An all-zero shop id is stored as an empty shopId; any other value is kept as it is.
            if("0000000000".equals(shopInfo.optString("shopId"))){
                info.shopId = "";
            }else {
                info.shopId = shopInfo.optString("shopId");
            }
            JSONObject commodityInfo = reviewInfo.optJSONObject("commodityInfo");
            info.productCode = commodityInfo.optString("commodityCode");
            info.commodityName = commodityInfo.optString("commodityName");

            if (reviewInfo.has("picVideInfo")) {
                JSONObject picVideInfo = reviewInfo.optJSONObject("picVideInfo");
                if (picVideInfo.has("imageInfo")) {
                    JSONArray imageInfos = picVideInfo.optJSONArray("imageInfo");
                    // The array size comes from imgCount, not from the length of imageInfo, so
                    // imgCount must not exceed the number of image entries. For example, imgCount
                    // 3 fills picUrls[0..2] from the first three entries. When picVideInfo or
                    // imageInfo is absent, evaPicPath is left unset.
                    int picCount = picVideInfo.optInt("imgCount");
                    String[] picUrls = new String[picCount];
                    for (int p = 0; p < picCount; p++) {
                        JSONObject singlePic = imageInfos.optJSONObject(p);
                        picUrls[p] = singlePic.optString("url");
                    }
                    info.evaPicPath = picUrls;
                }
            }
            result.add(info);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

}
